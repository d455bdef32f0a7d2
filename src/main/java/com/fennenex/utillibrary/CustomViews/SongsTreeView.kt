package com.fennenex.utillibrary.CustomViews

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DefaultSongsTreeAdapter
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.FolderItem
import unnamed.HeaderFooterAdapter
import unnamed.IconTextRow
import unnamed.PathTree
import unnamed.SongsTreeAdapter
import unnamed.StyleableIds
import unnamed.ViewIds

/**
 * A ConstraintLayout holding the folder list, a horizontal navigation bar of folders pinned below
 * it, and a shadow view on the bar's top edge. It can only be built with an AttributeSet, so it is
 * meant to be inflated from XML.
 */
class SongsTreeView : ConstraintLayout {

    enum class NavigateMode {
        NAVIGATE_IN, NAVIGATE_BACK, NONE
    }

    interface OnCellClickListener {
        fun onFolderCellClick(view: View?, folderNode: PathTree.Node<FolderItem>)
        fun onSongClick(selectedSongPathObject: FolderItem, folderSongPathObjects: List<FolderItem>, folderLabel: String)
        fun onSongLongClick(selectedSongPathObject: FolderItem, folderSongPathObjects: List<FolderItem>, folderLabel: String)
        fun onFolderOverflowClick(view: View?, folderPathObject: PathTree.Node<FolderItem>)
        fun onSongOverflowClick(view: View?, songPathObject: FolderItem)
    }

    interface AnimationListener {

        /**
         * Executed when the animation is about to start
         *
         * @param listView The list view
         * @param callback The callback ([AnimationCallback.onAnimationPrepared] should
         * be called when the animation is ready to be executed, with the UI with the new node set
         */
        fun onBackPrepare(listView: View, callback: AnimationCallback)

        /**
         * Executed when the animation is about to start
         *
         * @param listView The list view
         * @param callback The callback ([AnimationCallback.onAnimationPrepared] should
         * be called when the animation is ready to be executed, with the UI with the new node set
         */
        fun onInPrepare(listView: View, callback: AnimationCallback)

        fun onInStart(listView: View)

        fun onInEnd(listView: View)

        fun onBackStart(listView: View)

        fun onBackEnd(listView: View)

    }

    interface AnimationCallback {

        /**
         * Called when the animation is prepared, to be called when the view has been updated to the new node
         */
        fun onAnimationPrepared()

    }

    private lateinit var songsTreeAdapter: SongsTreeAdapter<*, *>
    private lateinit var listView: RecyclerView
    private lateinit var headerBack: View
    private lateinit var navigationBarShadow: View
    private lateinit var navigationBarListView: RecyclerView
    private lateinit var navigationBarViewAdapter: FolderAdapter
    private lateinit var hfListAdapter: HeaderFooterAdapter
    var onCellClickListener: OnCellClickListener? = null
    var animationListener: AnimationListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Order matters. Views are created and laid out before the edit-mode return, so the IDE
     * preview still shows the layout. The adapter is bound before attributes are read, because
     * setListItemNavigateUpLayout touches hfListAdapter, which would throw as an uninitialized
     * lateinit.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        createViews(context)
        layoutViews(context)
        if (isInEditMode) {
            // As we are on edit mode (i.e. IDE layout), the rest can't be done
            return
        }
        bindSongsTreeAdapter(DefaultSongsTreeAdapter(context))
        setupHeaderBackClick()
        setupNavBarAdapter()
        // The constructor always passes attrs, so this check only matters if init is reached
        // another way.
        attrs?.let { attributes ->
            val typedArray = context.obtainStyledAttributes(attributes, StyleableIds.songsTreeView, 0, 0)
            // The finally block recycles the TypedArray even when a setter throws.
            try {
                if (typedArray.hasValue(StyleableIds.songsTreeViewNavigateUpLayout)) {
                    // Each attribute is applied only when hasValue says it is set, so the -1 and 0
                    // defaults are never used here.
                    setListItemNavigateUpLayout(typedArray.getResourceId(StyleableIds.songsTreeViewNavigateUpLayout, -1))
                }
                if (typedArray.hasValue(StyleableIds.songsTreeViewNavBarBackground)) {
                    setNavBarBackgroundResource(typedArray.getResourceId(StyleableIds.songsTreeViewNavBarBackground, -1))
                }
                if (typedArray.hasValue(StyleableIds.songsTreeViewNavBarCurrentFolderTextColor)) {
                    setNavBarCurrentFolderTextColor(typedArray.getColor(StyleableIds.songsTreeViewNavBarCurrentFolderTextColor, 0))
                }
                if (typedArray.hasValue(StyleableIds.songsTreeViewNavBarParentFolderTextColor)) {
                    setNavBarParentFolderTextColor(typedArray.getColor(StyleableIds.songsTreeViewNavBarParentFolderTextColor, 0))
                }
                if (typedArray.hasValue(StyleableIds.songsTreeViewNavBarSeparatorIcon)) {
                    setNavBarSeparatorIconResource(typedArray.getResourceId(StyleableIds.songsTreeViewNavBarSeparatorIcon, -1))
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Blocks a second folder tap from starting another navigation while one is pending. It is set
     * false in onFolderEnter and set back to true only at the end of showNode. With an animation
     * listener, that happens only after onAnimationPrepared is called.
     */
    private var canNavigateIn = true

    private fun setupNavBarAdapter() {
        // Folders in the navigation bar are ancestors of the current one, so picking one uses the
        // back animation.
        navigationBarViewAdapter.setFolderListener { folderNode, folderIndex ->
            navigateTo(folderNode, NavigateMode.NAVIGATE_BACK)
            navigationBarListView.smoothScrollToPosition(folderIndex)
        }
    }

    private fun setupHeaderBackClick() {
        headerBack.setOnClickListener {
            // Does nothing at the root, or when no node is selected.
            getCurrentNode()?.parent?.let { parent ->
                navigateTo(parent, NavigateMode.NAVIGATE_BACK)
            }
        }
    }

    /**
     * Restores the inner [SongsTreeView] list state
     */
    fun restoreListState(listStateParcelable: Parcelable?) {
        // A null layout manager makes this a no-op.
        listView.layoutManager?.onRestoreInstanceState(listStateParcelable)
    }

    /**
     * Gets the inner [SongsTreeView] list state
     */
    fun saveListState(): Parcelable? {
        return listView.layoutManager?.onSaveInstanceState()
    }

    private fun createViews(context: Context) {
        // Ids are required so the ConstraintSet can refer to these views. headerBack gets none
        // because it becomes a list header, not a child of this layout.
        listView = RecyclerView(context).apply {
            id = ViewIds.listView
            layoutManager = LinearLayoutManager(context)
        }
        headerBack =
            IconTextRow(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        navigationBarShadow = View(context).apply {
            id = ViewIds.navigationBarShadow
            setBackgroundResource(DrawableIds.navigationBarShadow)
        }
        navigationBarViewAdapter = FolderAdapter()
        navigationBarListView = RecyclerView(context).apply {
            id = ViewIds.navigationBarListView
            adapter = navigationBarViewAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun layoutViews(context: Context) {

        // Children added later draw on top, so the shadow, added last, draws over the list and the
        // bar.
        addView(listView, 0)
        addView(navigationBarListView, 1)
        addView(navigationBarShadow, 2)

        // Both values are in pixels.
        val navigationBarShadowHeight = context.resources.getDimensionPixelSize(DimenIds.navigationBarShadowHeight)
        val navigationBarHeight = context.resources.getDimensionPixelSize(DimenIds.navigationBarHeight)

        ConstraintSet().apply {
            /* listView */
            connect(listView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(listView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(listView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(listView.id, ConstraintSet.BOTTOM, navigationBarListView.id, ConstraintSet.TOP)
            /* Shadow */
            constrainHeight(navigationBarShadow.id, navigationBarShadowHeight)
            connect(navigationBarShadow.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(navigationBarShadow.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(navigationBarShadow.id, ConstraintSet.BOTTOM, navigationBarListView.id, ConstraintSet.TOP)
            /* listViewNavBar */
            constrainHeight(navigationBarListView.id, navigationBarHeight)
            connect(navigationBarListView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(navigationBarListView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(navigationBarListView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            applyTo(this@SongsTreeView)
        }
    }

    /**
     * Scrolls the inner list to the given position
     */
    fun scrollListTo(position: Int) {
        // Relies on the LinearLayoutManager set in createViews.
        val layoutManager = listView.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() < position) {
            listView.smoothScrollToPosition(0)
        } else {
            listView.scrollToPosition(position)
            listView.smoothScrollToPosition(0)
        }
    }

    /** Scrolls the inner list back to its first row. */
    fun smoothScrollToTop() {
        listView.smoothScrollToPosition(0)
    }

    /** Takes a song (deleted from the device) out of the folder shown. */
    fun removeSong(song: FolderItem) {
        getCurrentNode()?.remove(song)
        songsTreeAdapter.notifyDataSetChanged()
    }

    /**
     * Selects and notify the given object as the selected one.
     */
    fun selectSong(songPathObject: FolderItem) {
        songsTreeAdapter.selectSong(songPathObject)
    }

    /**
     * Navigates to the given [node].
     * Allows for injecting the [NavigateMode] to set that wanted mode
     */
    fun navigateTo(node: PathTree.Node<FolderItem>, navigateMode: NavigateMode = NavigateMode.NONE) {
        // Without an animation listener the mode is ignored and the node is shown at once. NONE is
        // never animated.
        animationListener?.let {
            when (navigateMode) {
                NavigateMode.NAVIGATE_IN -> animateNavigateIn(node)
                NavigateMode.NAVIGATE_BACK -> animateNavigateBack(node)
                else -> showNode(node)
            }
        } ?: showNode(node)
    }

    /**
     * Shows the given [newNode].
     * This is used by [navigateTo] to set the mode and animations
     */
    private fun showNode(newNode: PathTree.Node<FolderItem>?) {
        // Read before setSelectedNode replaces it, so the check below can tell whether this is a
        // move back to the parent.
        val oldNode = getCurrentNode()
        newNode?.let { node ->
            songsTreeAdapter.setSelectedNode(node)
            navigationBarViewAdapter.navigateTo(node)
            navigationBarListView.smoothScrollToPosition(navigationBarViewAdapter.getSelectedPosition())
            // The "navigate up" header is shown only below the root. Its parent is used as the
            // "already added" test, so the header is never added twice or removed when absent.
            if (node.parent != null) {
                if (headerBack.parent == null) {
                    hfListAdapter.addHeader(headerBack)
                }
            } else {
                if (headerBack.parent != null) {
                    hfListAdapter.removeHeader(headerBack)
                }
            }
        }
        // A null newNode skips every update above, yet still runs the else branch and resets
        // canNavigateIn.
        if (oldNode != null && oldNode.parent == newNode) {
            // We navigate back to the parent, so we set the list to show the old node item
            listView.scrollToPosition(songsTreeAdapter.indexOfNode(oldNode) + 1)
        } else {
            // We navigate to a brand new node
            listView.scrollToPosition(0)
        }
        // Folder taps are accepted again only after the new node is on screen.
        canNavigateIn = true
    }

    /**
     * showNode waits until the listener calls onAnimationPrepared. The pre-draw listener is
     * registered after it, so onBackStart and onBackEnd fire on the first draw of the new
     * contents.
     */
    private fun animateNavigateBack(node: PathTree.Node<FolderItem>) {
        animationListener?.onBackPrepare(
            getListView(),
            object : AnimationCallback {
                override fun onAnimationPrepared() {
                    showNode(node)
                    getListView().viewTreeObserver.addOnPreDrawListener(BackAnimationPreDrawListener(this@SongsTreeView))
                }
            }
        )
    }

    /**
     * Same sequence as animateNavigateBack, but with the "in" callbacks. If onAnimationPrepared is
     * never called, canNavigateIn stays false and folder taps stay blocked.
     */
    private fun animateNavigateIn(node: PathTree.Node<FolderItem>) {
        animationListener?.onInPrepare(
            getListView(),
            object : AnimationCallback {
                override fun onAnimationPrepared() {
                    showNode(node)
                    getListView().viewTreeObserver.addOnPreDrawListener(InAnimationPreDrawListener(this@SongsTreeView))
                }
            }
        )
    }

    /**
     * Returns true when it moved to the parent. Returns false at the root or with no node, leaving
     * the back press to the caller.
     */
    fun handleBackPress(): Boolean {
        return getCurrentNode()?.parent?.also {
            navigateTo(it, NavigateMode.NAVIGATE_BACK)
        } != null
    }

    /**
     * Navigates to the contents of the current node.
     *
     * First, it takes the current node and checks if it can navigate up (i.e. it has a parent node).
     * If this current node has a parent node, it takes its first child and navigates to it.
     */
    fun navigateToFirstChild() {
        // Uses NONE mode, so this never animates. Nothing happens if the current node has no
        // children.
        getCurrentNode()?.let { currentNode ->
            if (currentNode.parent != null) { // If null, we are at the root node, so no navigation up is allowed
                (currentNode.iterator().asSequence().firstOrNull() as PathTree.Node<FolderItem>?)?.also { firstChildNode ->
                    navigateTo(firstChildNode)
                }
            }
        }
    }

    /**
     * Gets the current node of the inner list.
     * Null if none is set
     */
    fun getCurrentNode(): PathTree.Node<FolderItem>? {
        return songsTreeAdapter.getSelectedNode()
    }

    /**
     * Replaces the adapter's listener and wraps the adapter in a new HeaderFooterAdapter, so a
     * header added to the old wrapper is not carried over. It does not refresh the header or
     * navigation bar; setSongsTreeAdapter does.
     */
    fun <SongViewHolder : RecyclerView.ViewHolder, FolderViewHolder : RecyclerView.ViewHolder>
            bindSongsTreeAdapter(adapter: SongsTreeAdapter<SongViewHolder, FolderViewHolder>) {
        songsTreeAdapter = adapter
        hfListAdapter = HeaderFooterAdapter(songsTreeAdapter)
        listView.adapter = hfListAdapter
        songsTreeAdapter.setListener(object : SongsTreeAdapter.Listener {
            override fun onFolderCellClick(cell: View, node: PathTree.Node<FolderItem>) {
                onCellClickListener?.onFolderCellClick(cell, node)
            }

            override fun onSongCellClick(cell: View, songPathObject: FolderItem, folderSongPathObjects: List<FolderItem>) {
                // The click is dropped when there is no current node or its name2 is null.
                getCurrentNode()?.pathName?.let { folderLabel ->
                    onCellClickListener?.onSongClick(
                        songPathObject,
                        folderSongPathObjects,
                        folderLabel
                    )
                }
            }

            override fun onSongCellLongClick(cell: View, songPathObject: FolderItem, folderSongPathObjects: List<FolderItem>) {
                getCurrentNode()?.pathName?.let { folderLabel ->
                    onCellClickListener?.onSongLongClick(
                        songPathObject,
                        folderSongPathObjects,
                        folderLabel
                    )
                }
            }

            override fun onFolderOverflowClick(overflow: View, node: PathTree.Node<FolderItem>) {
                onCellClickListener?.onFolderOverflowClick(overflow, node)
            }

            override fun onSongOverflowClick(overflow: View, songPathObject: FolderItem) {
                onCellClickListener?.onSongOverflowClick(overflow, songPathObject)
            }

            // Taps repeated before the previous navigation finishes are ignored.
            override fun onFolderEnter(cell: View, node: PathTree.Node<FolderItem>) {
                if (!canNavigateIn) {
                    return
                }
                canNavigateIn = false
                navigateTo(node, NavigateMode.NAVIGATE_IN)
            }
        })
    }

    /**
     * See [bindSongsTreeAdapter]
     */
    fun <SongViewHolder : RecyclerView.ViewHolder, FolderViewHolder : RecyclerView.ViewHolder>
            setSongsTreeAdapter(adapter: SongsTreeAdapter<SongViewHolder, FolderViewHolder>) {
        bindSongsTreeAdapter(adapter)
        // Syncs the header and navigation bar with the node already selected in the new adapter.
        showNode(getCurrentNode())
    }

    /**
     * Sets the current node of the inner list.
     * See [setSongsTreeAdapter]
     *
     * @param rootNode The root node, which will be the current root node
     */
    fun setCurrentNode(rootNode: PathTree.Node<FolderItem>) {
        // Uses NONE mode, so this is never animated, even when an animation listener is set.
        navigateTo(rootNode)
    }

    /**
     * Sets the ID of the layout to use as the first row of the list, for navigating up
     * to the parent folder.
     */
    fun setListItemNavigateUpLayout(@LayoutRes id: Int) {
        // The old header is removed before being replaced. showNode below adds the new one back
        // only when the current node has a parent.
        hfListAdapter.removeHeader(headerBack)
        headerBack = LayoutInflater.from(context).inflate(
            id,
            null,
            false
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The new view needs the click listener again.
        setupHeaderBackClick()
        showNode(getCurrentNode())
    }

    /**
     * Sets the background resource of the navigation bar (backed by a recycler view)
     */
    fun setNavBarBackgroundResource(@DrawableRes id: Int) {
        navigationBarListView.setBackgroundResource(id)
    }

    /**
     * Sets the *current folder text* color for the navigation bar adapter
     */
    fun setNavBarCurrentFolderTextColor(color: Int) {
        navigationBarViewAdapter.setCurrentFolderTextColor(color)
    }

    /**
     * Sets the *parent folders texts* color for the navigation bar adapter
     */
    fun setNavBarParentFolderTextColor(color: Int) {
        navigationBarViewAdapter.setParentFolderTextColor(color)
    }

    /**
     * Sets the *separator icons* for the navigation bar adapter
     */
    fun setNavBarSeparatorIconResource(@DrawableRes id: Int) {
        navigationBarViewAdapter.setSeparatorResId(id)
    }

    /**
     * Gives the pre-draw listeners access to the inner list
     */
    internal fun getListView() = listView

}
