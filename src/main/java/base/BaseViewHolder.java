package base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one data-bound row. The adapter calls setupGravity once for right-to-left layouts and
 * onAttach each time the row is attached to the window.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public BaseViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding.getRoot());
        this.binding = dataBinding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setupGravity() {
    }

    public void onAttach() {
    }
}
