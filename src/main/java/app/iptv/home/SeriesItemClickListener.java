/*
 * Forwards a tapped series from the home screen's series section to the main activity, which opens
 * its detail through openDetailWithAd.
 */
package app.iptv.home;

import listener.ItemClickListener;

import com.app.data.model.SeriesModel;

public final class SeriesItemClickListener implements ItemClickListener<SeriesModel> {
    private final HomeFragment fragment;

    public SeriesItemClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SeriesModel model) {
        fragment.getMainActivity().openDetailWithAd(model);
    }
}
