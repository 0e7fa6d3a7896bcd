package koc.closet.phone;

/**
 * Binds gridAdapter and its click listener on the first run; later runs only refresh the
 * adapter.
 */
class ClothesListUpdater implements Runnable {
    final Activity_Clothes activity;

    ClothesListUpdater(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.listView.getAdapter() == null) {
            this.activity.listView.setAdapter(this.activity.gridAdapter);
            this.activity.listView.setOnItemClickListener(new ClashItemClickListener(this.activity));
        } else {
            this.activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
