// Stands in for androidx RecyclerView: a scrolling linear list that creates and binds one holder per item, no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {

    private LinearLayout list;
    private boolean reverse;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the list with a new one laid out as the manager says, then fills it from the
     * adapter, if one is set.
     */
    public void setLayoutManager(LinearLayoutManager layout) {
        boolean horizontal = layout.orientation == LinearLayoutManager.HORIZONTAL;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(layout.orientation);
        reverse = layout.reverse;
        scroller.addView(list);
        removeAllViews();
        addView(scroller);
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        rebuild();
    }

    // Without a layout manager nothing is shown, as with the real list.
    void rebuild() {
        if (list == null || adapter == null) {
            return;
        }
        list.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.addView(adapter.createBoundView(list, i), reverse ? 0 : i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView owner;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        // No stable ids.
        public long getItemId(int position) {
            return -1;
        }

        public void notifyDataSetChanged() {
            if (owner != null) {
                owner.rebuild();
            }
        }

        View createBoundView(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
