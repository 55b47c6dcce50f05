package result;

import com.app.base.entity.AppResponse;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Where a use case delivers: its output goes to data, its progress and errors to response (if set).
 */
public class ResultLiveData<T> {
    private final MutableLiveData<T> data;
    private final MutableLiveData<AppResponse> response;

    public ResultLiveData(MutableLiveData<T> data, MutableLiveData<AppResponse> response) {
        this.data = data;
        this.response = response;
    }

    // Mask bit 2 leaves response unset.
    public ResultLiveData(MutableLiveData<T> data, MutableLiveData<AppResponse> response, int mask, DefaultConstructorMarker marker) {
        this(data, (mask & 2) != 0 ? null : response);
    }

    public final MutableLiveData<T> getData() {
        return data;
    }

    public final MutableLiveData<AppResponse> getResponse() {
        return response;
    }
}
