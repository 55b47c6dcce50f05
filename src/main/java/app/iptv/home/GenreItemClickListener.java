/*
 * Forwards a tapped genre from the home screen's genre section to the main activity, which opens
 * its detail through openDetailWithAd.
 */
package app.iptv.home;

import listener.ItemClickListener;

import com.app.data.model.GenreModel;

public final class GenreItemClickListener implements ItemClickListener<GenreModel> {
    private final HomeFragment fragment;

    public GenreItemClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(GenreModel model) {
        fragment.getMainActivity().openDetailWithAd(model);
    }
}
