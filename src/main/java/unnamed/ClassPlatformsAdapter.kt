/*
 * Shows a list of contacts. Each row binds the identifier text, uses the tool name as the icon's
 * content description and loads the icon through Coil from the tool's URL. setItems replaces the
 * whole list and redraws every row. A tap calls the listener with the identifier and tool name,
 * and does nothing when no listener is set.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.talmeto.teachers.entities.Contact

/** A teacher's platforms (icon and identifier); a tap hands the identifier to the listener. */
class ClassPlatformsAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<ClassPlatformsAdapter.ViewHolder>() {

    interface Listener {
        fun onPlatformClicked(identifier: String, platformName: String)
    }

    private var items: List<Contact> = emptyList()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setItems(items: List<Contact>) {
        this.items = items
        // Redraws every row because no diff is computed; the list passed in is stored as given.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.class_platform_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = items[position]
        holder.identifier.text = contact.identifier
        holder.icon.contentDescription = contact.contactTool.toolName
        // Each bind enqueues a new request that targets the row's icon view.
        imageLoader.enqueue(ImageRequest.Builder(holder.itemView.context).data(contact.contactTool.iconUrl).target(holder.icon).build())
        // The listener is read at tap time, so one set after the rows were bound still gets the
        // tap.
        holder.itemView.setOnClickListener { listener?.onPlatformClicked(contact.identifier, contact.contactTool.toolName) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.platform_icon)
        val identifier: AppCompatTextView = view.findViewById(R.id.platform_identifier)
    }
}
