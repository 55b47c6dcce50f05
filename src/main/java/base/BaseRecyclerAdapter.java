/*
 * Inflates each row's data binding from the subclass's layout id and hands it to the subclass to
 * wrap in a holder. On bind, the subclass fills the holder and the binding is then flushed.
 * Holders get setupGravity at creation under a right-to-left layout, and onAttach on each attach.
 * The click listeners are only stored here for subclasses to read; this class never calls them.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.AdManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import listener.ItemClickListener;
import listener.OnBundleLongClickListener;

/**
 * Adapter over a shared item list whose rows are data bindings. Subclasses give the layout, the
 * holder and the row binding; the list itself is owned by the caller.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<T> items;
    private ItemClickListener<T> onItemClickListener;
    private OnBundleLongClickListener<T> onItemLongClickListener;

    /**
     * The view and the ad manager are used by the ad-row adapters only.
     */
    public BaseRecyclerAdapter(Context context, ArrayList<T> items, View view, AdManager adManager) {
        this.context = context;
        // The list is kept by reference, not copied, so adding or removing items changes
        // getItemCount, and the caller must then notify the adapter.
        this.items = items;
    }

    // The defaulted view and ad manager (mask bits 4 and 8) are null, as passed.
    public BaseRecyclerAdapter(Context context, ArrayList<T> items, View view, AdManager adManager,
                               int mask, DefaultConstructorMarker marker) {
        this(context, items, view, adManager);
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType, ViewDataBinding dataBinding);

    public abstract void bindViewHolder(BaseViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only for layout parameters.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false);
        BaseViewHolder holder = createViewHolder(parent, viewType, binding);
        // Checked at each holder creation; left-to-right rows skip setupGravity and keep their
        // layout's gravity.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            holder.setupGravity();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder always returns a BaseViewHolder. After the
        // subclass sets its variables, executePendingBindings applies them at once rather than on
        // the next frame, so a recycled row doesn't show its old item.
        bindViewHolder((BaseViewHolder) holder, position);
        ((BaseViewHolder) holder).getBinding().executePendingBindings();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only holders of type BaseViewHolder get onAttach; any other holder is passed over.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onAttach();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without items shows no rows.
        return items == null ? 0 : items.size();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public ItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Alias of setOnItemClickListener; both set the same field.
     */
    public void setItemClickListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    public OnBundleLongClickListener<T> getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnBundleLongClickListener(OnBundleLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }
}
