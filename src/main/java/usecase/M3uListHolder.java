package usecase;

import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A bundle to save, with the channels of its playlist when it is an M3U bundle.
 */
public final class M3uListHolder {
    private final LocalBundleModel bundle;
    private ArrayList<LocalM3uModel> m3uList;

    public M3uListHolder(LocalBundleModel bundle, ArrayList<LocalM3uModel> m3uList) {
        this.bundle = bundle;
        this.m3uList = m3uList;
    }

    // Mask bit 2 leaves the list null.
    public M3uListHolder(LocalBundleModel bundle, ArrayList<LocalM3uModel> m3uList, int mask, DefaultConstructorMarker marker) {
        this(bundle, (mask & 2) != 0 ? null : m3uList);
    }

    public LocalBundleModel getBundle() {
        return bundle;
    }

    public ArrayList<LocalM3uModel> getM3uList() {
        return m3uList;
    }

    public void setM3uList(ArrayList<LocalM3uModel> m3uList) {
        this.m3uList = m3uList;
    }
}
