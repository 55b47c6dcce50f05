package usecase;

import com.app.data.model.LinkModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Input of ResolveLinkUseCase: the link to resolve.
 */
public final class LinkRequest {
    private LinkModel linkModel;

    // Bit 1 of mask leaves linkModel at its default, null.
    public LinkRequest(LinkModel linkModel, int mask, DefaultConstructorMarker marker) {
        this.linkModel = (mask & 1) != 0 ? null : linkModel;
    }

    public final LinkModel getLinkModel() {
        return linkModel;
    }

    public final void setLinkModel(LinkModel linkModel) {
        this.linkModel = linkModel;
    }
}
