package unnamed;

/**
 * Immutable pair of a label and a count. Two instances are equal only when both the label and the
 * count match.
 */
public final class LabelCount extends RewardItemStub {
    public final String label;

    public final int count;

    /**
     * The amount argument is stored as count. The label is stored as given.
     */
    public LabelCount(String label, int amount) {
        this.label = label;
        this.count = amount;
    }

    /**
     * Returns true if other is a LabelCount with an equal label and count
     **/
    @Override
    public final boolean equals( Object other ) {
        // If the other item is null or the wrong type, it doesn't equal this one
        if( other == null || !(other instanceof LabelCount) ) return false;

        LabelCount otherItem = (LabelCount)other;

        // If the label and count are not the same, they're not equal
        return ObjectsUtil.equal(label, otherItem.label) &&
                ObjectsUtil.equal(count, otherItem.count);
    }


    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final int getCount() {
        return count;
    }
}
