package app.presentation.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import input.PageInput;

/**
 * Page input that also names a group by id and name, for group video queries.
 */
public final class GroupRequest extends PageInput {
    public long groupId;
    public String groupName;

    public GroupRequest() {
        this(0, null, 0, 0, null, 31, null);
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setGroupId(long j) {
        this.groupId = j;
    }

    public final void setGroupName(String str) {
        this.groupName = str;
    }

    public GroupRequest(long groupId, String groupName, int page, int pageSize, String query) {
        super(page, pageSize, query);
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * Bit i of the mask picks the default for argument i. For example, mask 31 sets all five bits,
     * giving id 0, no name, page 0, size 21 and no query.
     */
    public GroupRequest(long j, String str, int i, int i2, String str2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? 0 : j, (i3 & 2) != 0 ? null : str, (i3 & 4) != 0 ? 0 : i, (i3 & 8) != 0 ? 21 : i2, (i3 & 16) != 0 ? null : str2);
    }
}
