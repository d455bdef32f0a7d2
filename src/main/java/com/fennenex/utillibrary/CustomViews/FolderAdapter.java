/*
 * Adapter for a breadcrumb row of folders, from the root of a PathTree down to the selected node.
 * navigateTo either trims the path back to a node already shown or rebuilds it from the node's
 * parent links. Each row is a FolderNameView, marked selected when it holds selectedFolder, with a
 * separator after every row but the last. Clicks are passed to the OnFolderClickListener.
 */
package com.fennenex.utillibrary.CustomViews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FolderItem;
import unnamed.FolderNameView;
import unnamed.PathTree;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public ArrayList<PathTree.Node> folders;
    public PathTree.Node selectedFolder;
    public FolderAdapter.OnFolderClickListener folderListener;

    /**
     * Null means the FolderNameView keeps its own default; the setters box a value in.
     */
    public Integer separatorResId;
    public Integer currentFolderTextColor;
    public Integer parentFolderTextColor;

    public FolderAdapter() {
        folders = new ArrayList<>();
        currentFolderTextColor = null;
        parentFolderTextColor = null;
        separatorResId = null;
    }

    public void setFolderListener(OnFolderClickListener folderListener) {
        this.folderListener = folderListener;
    }

    public void setSeparatorResId(int separatorResId) {
        this.separatorResId = separatorResId;
    }

    public void setCurrentFolderTextColor(int color) {
        currentFolderTextColor = color;
    }

    public void setParentFolderTextColor(int color) {
        parentFolderTextColor = color;
    }

    public void navigateTo(PathTree.Node<FolderItem> folder) {
        selectedFolder = folder;
        // Found means the target is already on the path, so only the entries after it go;
        // otherwise the whole path is rebuilt.
        int folderIndex = folders.indexOf(folder);
        if (folderIndex == -1) {
            rebuildPath();
            notifyDataSetChanged();
        } else {
            int lastIndex = folders.size();
            // Example: path [root, a, b, c] and target a give folderIndex 1 and lastIndex 4, so b
            // and c are removed and the range (2, 2) is announced. The sublist is copied because
            // it is a view of folders and would fail while folders is being changed.
            folders.removeAll(new ArrayList<>(folders.subList(folderIndex + 1, lastIndex)));
            notifyItemRangeRemoved(folderIndex + 1, lastIndex - (folderIndex + 1));

            // Rebinds the new last row so it shows as selected and drops its trailing separator.
            notifyItemChanged(folderIndex, "");
        }
    }

    /** The index of the selected folder in the path, or -1 without one. */
    public int getSelectedPosition() {
        return folders.indexOf(selectedFolder);
    }

    public final void rebuildPath() {
        folders.clear();
        // Walks up parent links, inserting at index 0 so the root ends up first; a null selection
        // leaves the list empty.
        PathTree.Node parent = selectedFolder;
        while (parent != null) {
            folders.add(0, parent);
            parent = parent.getParent();
        }
        notifyDataSetChanged();
    }

    @Override
    public FolderAdapter.FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = new FolderNameView(parent.getContext());
        if (currentFolderTextColor != null) {
            ((FolderNameView) v).setNavBarCurrentFolderTextColor(currentFolderTextColor);
        }
        if (parentFolderTextColor != null) {
            ((FolderNameView) v).setNavBarParentFolderTextColor(parentFolderTextColor);
        }
        if (separatorResId != null) {
            ((FolderNameView) v).setNavBarSeparatorResId(separatorResId);
        }
        v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return new FolderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        final PathTree.Node folder = folders.get(position);

        // The separator is drawn only when another row follows, so every position gets one but the
        // last.
        holder.itemView.setTag(folder);
        ((FolderNameView) holder.itemView).setFolderName(folder.getPathName());
        ((FolderNameView) holder.itemView).setSelectedWithSeparator(
                selectedFolder.equals(folder),
                position < folders.size() - 1
        );
        ((FolderNameView) holder.itemView).setOnFolderNameClickedListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (folderListener != null) {
                            // Read at click time so the listener gets the row's current position,
                            // not the one it was bound at.
                            folderListener.onFolderClicked(folder, holder.getAdapterPosition());
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and calls the two-argument bind, so a payload
        // update is a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        public FolderViewHolder(View v) {
            super(v);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClicked(PathTree.Node<FolderItem> folder, int position);
    }
}
