package result;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;

import androidx.lifecycle.MutableLiveData;

/**
 * A holder whose data is a whole AppResult.
 */
public class ResultResponseLiveData<T> extends ResultLiveData<AppResult<T>> {
    public ResultResponseLiveData(MutableLiveData<AppResult<T>> data, MutableLiveData<AppResponse> response) {
        super(data, response);
    }
}
