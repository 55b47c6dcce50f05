/*
 * Paging input that also carries a group id and a group name, both changeable through setters so
 * one instance can be reused. The mask constructor applies defaults: bit 1 replaces groupId with
 * 0, bit 2 groupName with null, bit 4 page with 0, bit 8 pageSize with 21 and bit 16 query with
 * null.
 */
package app.presentation.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import input.PageInput;

public final class GroupRequest extends PageInput {
    public long groupId;
    public String groupName;

    public GroupRequest() {
        // Mask 31 sets all five bits, giving groupId 0, a null name, page 0, page size 21 and a
        // null query.
        this(0, null, 0, 0, null, 31, null);
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public GroupRequest(long groupId, String groupName, int page, int pageSize, String query) {
        super(page, pageSize, query);
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public GroupRequest(long groupId, String groupName, int page, int pageSize, String query, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: GroupRequest(5, "x", 9, 9, "q", 30, null) keeps groupId 5 because bit 1 is
        // clear, and defaults the rest to a null name, page 0, size 21 and a null query. The
        // marker argument is not read.
        this((defaultsMask & 1) != 0 ? 0 : groupId, (defaultsMask & 2) != 0 ? null : groupName, (defaultsMask & 4) != 0 ? 0 : page, (defaultsMask & 8) != 0 ? 21 : pageSize, (defaultsMask & 16) != 0 ? null : query);
    }
}
