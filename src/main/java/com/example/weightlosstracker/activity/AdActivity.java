/*
 * Shows a screen with a content view, two buttons and a horizontal list of apps described by JSON.
 * The list starts from JSON cached in preferences under "AdJson"; when nothing is cached or the
 * stored "nextCallDate" has passed, LoadAdsTask POSTs a form-encoded appId to a URL from
 * resources. A successful response updates AppListAdapter and is cached with a new next-call date
 * three days later. The adapter builds each icon URL from the response's "url" plus the item's
 * "ic", and each link from a share-link string plus the item's "id"; tapping a card opens that
 * link.
 */
package com.example.weightlosstracker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.continuum.bmi.weighttracker.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdScreenBinding;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ContentHolder;
import unnamed.ImageLoader;

public class AdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both to write and to parse "nextCallDate"; if the pattern changes, dates already stored
     * fail to parse, the ParseException is caught and no reload happens.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());

    public AppPreferences prefs;

    public AdScreenBinding binding;

    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AdScreenBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        prefs = new AppPreferences(this);

        binding.contentView.setContent(ContentHolder.getInstance().getContent(), false);
        binding.contentView.show();

        binding.primaryButton.setOnClickListener(this);

        binding.appList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        JSONObject obj = null;
        try {
            // The "{}" default yields an empty object, which has no "list", so the adapter falls
            // back to an empty array.
            obj = new JSONObject(prefs.getString("AdJson", "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is built from the cache before any fetch so cached items show at once;
        // LoadAdsTask.onPostExecute later reuses this same adapter field.
        adapter = new AppListAdapter(this, obj);
        binding.appList.setAdapter(adapter);

        // Reload the list when nothing is cached or the cached list has expired
        if ((prefs.get("AdJson") == null) || (prefs.get("nextCallDate") == null)) {
            // The "" argument is ignored; doInBackground reads the URL passed to the constructor.
            new LoadAdsTask(getResources().getString(R.string.ads_json)).execute("");
        } else {
            String nextCallDate = prefs.getString("nextCallDate", null);
            Date currentDate = new Date();
            try {
                // Reloads only when now is strictly after the stored date: a fetch at 10:00 on day
                // 1 stores 10:00 on day 4, so opening at 10:01 on day 4 fetches again, while 09:59
                // keeps the cache.
                if (currentDate.compareTo(dateFormat.parse(nextCallDate)) > 0) {
                    new LoadAdsTask(getResources().getString(R.string.ads_json)).execute("");
                }
            } catch (ParseException e) {
                // An unparseable date leaves the cached list in place and starts no fetch.
                e.printStackTrace();
            }
        }

        binding.secondaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                startActivity(new Intent(this, FirstActivity.class));
                // finish removes this screen, so pressing Back in FirstActivity does not come back
                // here.
                finish();
                break;

            case R.id.policyBtn:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.policy_url)));
                startActivity(browserIntent);
                break;
        }
    }

    /**
     * Binds a JSONArray of app objects, each read for "ic", "id" and "nm", to square cards whose
     * side is computed once from the screen width.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {

        public LayoutInflater inflater;
        public Context context;
        public JSONArray items;
        public String baseUrl;
        public String shareLink;

        public int itemWidth;
        public int itemHeight;

        public float density;

        public AppListAdapter(Context _context, JSONObject data) {
            this.context = _context;
            this.inflater = LayoutInflater.from(_context);
            try {
                // If "list" is found but "url" is missing, items is still replaced by the empty
                // array in the catch, leaving baseUrl null.
                this.items = data.getJSONArray("list");
                this.baseUrl = data.getString("url");
            } catch (JSONException e) {
                this.items = new JSONArray();
            }

            shareLink = _context.getString(R.string.menu_share_link);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            AdActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            density = getResources().getDisplayMetrics().density;
            int dpWidth = displayMetrics.widthPixels;

            // Compares the screen-size bits of screenLayout with SCREENLAYOUT_SIZE_LARGE, so both
            // large and xlarge screens take the five-column branch.
            boolean isTablet = ((getResources().getConfiguration().screenLayout & Configuration
                    .SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);

            // Five square items per row on large screens, three otherwise
            if (isTablet) {
                // widthPixels is in pixels and the dp margin is converted with density; for
                // example a 1600 px wide tablet at density 2 gives (1600 - 540) / 5 = 212 px, with
                // integer division dropping the remainder.
                itemWidth = (dpWidth - (int) (270 * density)) / 5;
            } else {
                // For example a 1080 px wide phone at density 3 gives (1080 - 510) / 3 = 190 px.
                itemWidth = (dpWidth - (int) (170 * density)) / 3;
            }
            itemHeight = itemWidth;
        }

        @Override
        public int getItemCount() {
            return items.length();
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            try {
                // Uses RelativeLayout params, so the icon's parent in ad_item is expected to be a
                // RelativeLayout; every icon gets the same fixed square size.
                RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(itemWidth,
                        itemHeight);
                holder.icon.setLayoutParams(layParam);

                final JSONObject app = items.getJSONObject(position);
                // Plain concatenation with no separator, so baseUrl must end exactly where the
                // item's "ic" value begins.
                String imgUrl = baseUrl + app.getString("ic");
                final String link = shareLink + app.getString("id");
                holder.name.setText(app.getString("nm"));
                ImageLoader.with(context).load(imgUrl).apply(AppUtils.IMAGE_OPTIONS)
                        .into(holder.icon);
                // A new listener is set on every bind because holders are recycled; link is
                // captured per item so each card opens its own entry.
                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        context.startActivity(playIntent);
                    }
                });
            } catch (JSONException e) {
                // A missing key stops binding at that key, so fields bound earlier are updated
                // while later ones keep what the recycled holder last showed.
                e.printStackTrace();
            }
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.ad_item, parent, false);
            return new AppViewHolder(view);
        }

        /**
         * Called from onPostExecute with a fresh response; notifyDataSetChanged redraws every row.
         */
        public void updateData(JSONObject data) {
            try {
                this.items = data.getJSONArray("list");
                this.baseUrl = data.getString("url");
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public CardView card;

        public AppViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card_view);
            icon = itemView.findViewById(R.id.appIcon);
            name = itemView.findViewById(R.id.appName);
        }
    }

    /**
     * doInBackground runs off the main thread; onPostExecute runs on the main thread, which is
     * where the adapter and preferences are touched.
     */
    public class LoadAdsTask extends AsyncTask<String, Void, String> {

        public String url;

        public LoadAdsTask(String _url) {
            url = _url;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // setDoOutput(true) makes HttpURLConnection send the request as a POST by default.
                connection.setDoOutput(true);
                connection.setDoInput(true);

                JSONObject json = new JSONObject();
                json.put("appId", "com.example.weighttracker");

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The body is a single form pair, appId=<package name>, built by encodeParams.
                writer.write(encodeParams(json));
                writer.flush();
                writer.close();
                os.close();

                // The status code is not checked; for an error status, getInputStream throws an
                // IOException, which the catch below turns into null.
                connection.getResponseCode();
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // readLine drops line breaks, so a multi-line response is joined into one string
                // before it is parsed.
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                br.close();

                return buffer.toString();
            } catch (Exception e) {
                System.out.println("MainActivity.LongOperation.doInBackground()" + e);
                // null tells onPostExecute to leave both the list and the cache unchanged.
                return null;
            }

        }

        @Override
        public void onPostExecute(String result) {
            if (result != null) {
                try {
                    // The cache and the next-call date are written only after the response parses,
                    // so a bad response keeps the old cache and its old date.
                    JSONObject response = new JSONObject(result);
                    adapter.updateData(response);
                    prefs.putString("AdJson", result);
                    // Stores the time AppUtils.addDays gives for three days after now, in
                    // dateFormat's pattern, which onCreate later compares with the current time.
                    prefs.putString("nextCallDate", dateFormat.format(AppUtils.addDays(new Date(), 3)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the object's pairs as key=value separated by "&", URL-encoding each side as UTF-8, so
     * {"appId":"a b"} becomes appId=a+b; pair order follows JSONObject key iteration, and an empty
     * object gives "".
     */
    public String encodeParams(JSONObject param) throws Exception {
        StringBuilder data = new StringBuilder();
        Iterator<String> keyIter = param.keys();
        boolean first = true;
        while (keyIter.hasNext()) {
            String key = keyIter.next();
            Object value = param.get(key);
            if (first)
                first = false;
            else
                data.append("&");
            data.append(URLEncoder.encode(key, "UTF-8"));
            data.append("=");
            data.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return data.toString();
    }
}
