/*
 * Shows a bottom sheet listing a teacher's contacts and class platforms, where tapping any row
 * copies that row's identifier to the clipboard, shows a short snackbar and sends a tracking
 * event. onCreate builds both row adapters and copies the navigation arguments into fields,
 * dropping entries whose identifier is empty. createHeaderView then fills the header with a title,
 * the teacher name and a circle-cropped image. createBodyView attaches a combined adapter that
 * shows the contact rows first, followed by a titled section for the platforms. The adapters must
 * exist before the lazy combined adapter is first read, and the fields must be set before either
 * view builder runs.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.entities.Contact
import com.talmeto.teachers.fragments.bottomActionSheets.viewModel.ContactBottomSheetViewModel
import com.talmeto.utils.recyclerview.section.TitledSectionAdapter
import com.talmeto.utils.recyclerview.section.TitledVerticalSectionAdapter
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseBottomSheetFragment
import unnamed.ChildAdapterRegistry
import unnamed.ClipboardUtils
import unnamed.ColorRes
import unnamed.ClassPlatformsAdapter
import unnamed.ContactBottomSheetFragmentArgs
import unnamed.DimenRes
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import unnamed.ItemDecorationFactory
import unnamed.LayoutRes
import unnamed.PlatformCopiedEvent
import unnamed.ResourceIds2
import unnamed.StringRes

@AndroidEntryPoint
internal class ContactBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Lazy, so requireContext is first called when the adapters are built in onCreate, when the
     * fragment is already attached.
     */
    private val imageLoader: ImageLoader by lazy { requireContext().imageLoader }

    private lateinit var imageView: AppCompatImageView
    private lateinit var titleTextView: AppCompatTextView
    private lateinit var subtitleTextView: AppCompatTextView
    private lateinit var recyclerView: RecyclerView

    /**
     * These fields are filled in onCreate, and the header and body builders read them afterwards.
     */
    private var imageUrl: String? = null
    private lateinit var teacherName: String
    private lateinit var contacts: List<Contact>
    private lateinit var classPlatforms: List<Contact>
    private lateinit var source: String

    /**
     * Both fields use the same adapter class; this one holds the contact rows and the other holds
     * the platform rows.
     */
    private lateinit var contactsAdapters: ClassPlatformsAdapter
    private lateinit var classPlatformAdapter: ClassPlatformsAdapter

    private val args: ContactBottomSheetFragmentArgs by navArgs()
    private val viewModel: ContactBottomSheetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapters are built before the arguments are read, and both must exist before
        // createBodyView reads the lazy combined adapter.
        createContactsAdapter()
        createClassPlatformAdapter()

        imageUrl = args.imageUrl
        source = args.source
        teacherName = args.teacherName

        // Both lists are filtered, so a list of three contacts where one has an empty identifier
        // shows only two rows.
        contacts = getContacts()
        classPlatforms = getClassPlatforms()
    }

    override fun createBodyView(): View {
        val bodyView = View.inflate(context, LayoutRes.bodyView, null)
        // A single pixel size is used for both the left and the right spacing.
        val itemDecoration = resources.getDimensionPixelSize(DimenRes.horizontalMargin)
        recyclerView = bodyView.findViewById(ResourceIds2.recycler_view)
        // The horizontal margin is applied on both sides of the rows.
        recyclerView.addItemDecoration(
            ItemDecorationFactory.createDecoration(
                spaceLeft = itemDecoration,
                spaceRight = itemDecoration
            )
        )
        // This first read creates the lazy combined adapter, which captures the two adapters built
        // in onCreate.
        recyclerView.adapter = concatAdapter
        contactsAdapters.setItems(contacts)
        classPlatformAdapter.setItems(classPlatforms)
        return bodyView
    }

    override fun createHeaderView(): View {
        val headerView = View.inflate(context, LayoutRes.bottomSheetHeader, null)
        imageView = headerView.findViewById(ResourceIds2.header_image_view)
        titleTextView = headerView.findViewById(ResourceIds2.headerTitle)
        subtitleTextView = headerView.findViewById(ResourceIds2.headerSubtitle)
        // The title always comes from a fixed string resource, and the subtitle is the teacher
        // name.
        titleTextView.text = headerView.context.resources.getString(StringRes.contactsTitle)
        subtitleTextView.text = teacherName
        // The image request targets imageView, so imageView has to be assigned above before this
        // call.
        loadHeaderImage(headerView.context, imageUrl)

        return headerView
    }

    /**
     * The root layout is inflated without attaching it to the container, because the fragment
     * manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragmentRoot, container, false)
    }

    /**
     * Lazy, so classPlatformAdapter must already be set when this is first read; the section title
     * cannot be expanded and uses its own title layout.
     */
    private val sectionAdapter by lazy {
        TitledVerticalSectionAdapter(
            StringRes.classPlatformsTitle,
            classPlatformAdapter
        ).apply {
            setExpandButtonVisibility(TitledSectionAdapter.ExpandButtonVisibility.NEVER_VISIBLE)
            setTitleLayoutRes(LayoutRes.sectionTitle)
        }
    }

    /**
     * The order of the arguments sets the row order, with contacts first and then the titled
     * platform section.
     */
    private val concatAdapter by lazy { ChildAdapterRegistry(contactsAdapters, sectionAdapter) }

    private fun getClassPlatforms() = args.classPlatforms.filter { it.identifier.isNotEmpty() }

    private fun getContacts() = args.contacts.filter { it.identifier.isNotEmpty() }

    /**
     * The request shows a placeholder colour while loading, crops the image to a circle and
     * crossfades it in; enqueue runs asynchronously.
     */
    private fun loadHeaderImage(context: Context, imageUrl: String?) {
        imageUrl.let {
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(ColorRes.placeholder)
                .transformations(CircleCropTransformation())
                .crossfade(true)
                .target(imageView)
                .build()

            imageLoader.enqueue(request)
        }
    }

    private fun createClassPlatformAdapter() {
        classPlatformAdapter = ClassPlatformsAdapter(imageLoader).apply {
            setListener(object : ClassPlatformsAdapter.Listener {
                // The identifier is what gets copied, while platformName is used only for the
                // tracking event.
                override fun onPlatformClicked(identifier: String, platformName: String) {
                    // The snackbar is placed in the sheet's visible part before it is shown.
                    updateSnackbarLayout()
                    ClipboardUtils.copyToClipboard(requireContext(), identifier)
                    CosmosSnackbar.make(
                        snackbarContainer,
                        StringRes.copiedMessage,
                        CosmosSnackbar.Duration.SHORT
                    ).show()
                    // source comes from the navigation arguments, so each event records where the
                    // sheet was opened from.
                    viewModel.trackEvent(PlatformCopiedEvent(platformName = platformName, source = source))
                }
            })
        }
    }

    /**
     * Same click behaviour as the platform adapter: place the snackbar, copy, confirm, then
     * track.
     */
    private fun createContactsAdapter() {
        contactsAdapters = ClassPlatformsAdapter(imageLoader).apply {
            setListener(object : ClassPlatformsAdapter.Listener {
                // The listener calls requireContext when a row is tapped, so a click only works
                // while the fragment is attached.
                override fun onPlatformClicked(identifier: String, platformName: String) {
                    updateSnackbarLayout()
                    ClipboardUtils.copyToClipboard(requireContext(), identifier)
                    CosmosSnackbar.make(
                        snackbarContainer,
                        StringRes.copiedMessage,
                        CosmosSnackbar.Duration.SHORT
                    ).show()
                    viewModel.trackEvent(PlatformCopiedEvent(platformName = platformName, source = source))
                }
            })
        }
    }
}
