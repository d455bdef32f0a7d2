package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's adapter and puts header views before its items (ScrollableToolbar's filler, then
 * the added headers) and the added items and a footer after them. The wrapped adapter's changes are
 * passed on, moved down by the headers.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter wrappedAdapter;
    private View header;
    private final List<View> items = new ArrayList<>();
    private final List<View> bottomItems = new ArrayList<>();
    private View footer;
    private HeaderFooterListener footerListener;

    /** Animates the wrapped items: each is prepared and animated in when bound, and out when it goes. */
    public interface HeaderFooterListener {
        void animateIn(View view, int position, ItemAnimationListener itemAnimationListener);

        void prepareForAnimation(View view, int position, boolean start);

        void animateOut(View view, int position);
    }

    public interface ItemAnimationListener {
        void onAnimationFinished();
    }

    /** 0: items are shown as they are, without the listener's animations. */
    private int mode = 1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHeaderFooterListener(HeaderFooterListener listener) {
        footerListener = listener;
    }

    public int getHeaderCount() {
        return headerCount();
    }

    @SuppressWarnings("rawtypes")
    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headerCount() + i, toPosition + headerCount() + i);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setHeader(View header) {
        boolean hadHeader = this.header != null;
        this.header = header;
        if (hadHeader && header != null) {
            notifyItemChanged(0);
        } else if (header != null) {
            notifyItemInserted(0);
        } else if (hadHeader) {
            notifyItemRemoved(0);
        }
    }

    public int headerCount() {
        return (header != null ? 1 : 0) + items.size();
    }

    /** Adds a header view at the index among the added headers (after the filler header). */
    public void addHeader(int index, View view) {
        if (items.contains(view)) return;
        items.add(Math.min(index, items.size()), view);
        notifyDataSetChanged();
    }

    /** Adds a header view after the others; a view already added stays where it is. */
    public void addHeader(View view) {
        addHeader(items.size(), view);
    }

    public void removeHeader(View view) {
        removeItem(view);
    }

    public void insertItem(int index, View view) {
        addHeader(index, view);
    }

    public void addView(View view) {
        addHeader(view);
    }

    /** Adds a view after the wrapped items (before the footer); a view already added stays where it is. */
    public void addItem(View view) {
        if (bottomItems.contains(view)) return;
        bottomItems.add(view);
        notifyDataSetChanged();
    }

    public void addBottomItem(View view) {
        addItem(view);
    }

    public void removeItem(View view) {
        if (items.remove(view) || bottomItems.remove(view)) notifyDataSetChanged();
    }

    public View getFooter() {
        return footer;
    }

    public void setFooter(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    private int trailerCount() {
        return bottomItems.size() + (footer != null ? 1 : 0);
    }

    /** The added view shown at this position, or null for the filler header and the wrapped items. */
    private View extraView(int position) {
        int first = header != null ? 1 : 0;
        if (position >= first && position < headerCount()) return items.get(position - first);
        int trailer = position - headerCount() - wrappedAdapter.getItemCount();
        if (trailer < 0) return null;
        return trailer < bottomItems.size() ? bottomItems.get(trailer) : footer;
    }

    @Override
    public int getItemCount() {
        return headerCount() + wrappedAdapter.getItemCount() + trailerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount() || position >= headerCount() + wrappedAdapter.getItemCount()) {
            return HEADER_VIEW_TYPE;
        }
        return wrappedAdapter.getItemViewType(position - headerCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            // The header view moves into whichever holder is bound last, so the list may hold two
            // header holders while it animates a change.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = header != null && position == 0 ? header : extraView(position);
        if (view == null) {
            wrappedAdapter.onBindViewHolder(holder, position - headerCount());
            HeaderFooterListener listener = footerListener;
            if (listener != null && mode != 0) {
                View itemView = holder.itemView;
                listener.prepareForAnimation(itemView, position, true);
                listener.animateIn(itemView, position, () -> listener.prepareForAnimation(itemView, position, false));
            }
        } else if (view.getParent() != holder.itemView) {
            ((ViewGroup) holder.itemView).removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((ViewGroup) holder.itemView).addView(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (footerListener != null && mode != 0 && holder.getItemViewType() != HEADER_VIEW_TYPE) {
            footerListener.animateOut(holder.itemView, holder.getLayoutPosition());
        }
    }
}
