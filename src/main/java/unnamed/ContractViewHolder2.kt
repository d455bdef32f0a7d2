/*
 * Sealed family of list view holders for contract summaries, each variant pairing the shared
 * binder with its own section binders over the same item view. A caller invokes bindContract; each
 * variant first calls the base, which binds the shared binder with the summary, transformation and
 * image loader, and then its own binders fill their sections. The compact flag and contractPrice
 * reach only ContractDetailsBinder, and only in variants that hold one, while the transformation
 * and image loader reach only the shared binder.
 */
package unnamed

import android.view.View
import coil.ImageLoader

internal sealed class ContractViewHolder2(itemView: View) : BaseViewHolder2(itemView) {
    /**
     * Shared binder built from each variant's item view; it is the only one here that receives the
     * image transformation and loader.
     */
    protected val binder: ContractViewHolder = ContractViewHolder(itemView)

    /**
     * Variant with header and details sections and no image or footer binder.
     */
    class ContractItemViewHolder(itemView: View) : ContractViewHolder2(itemView) {
        private val headerBinder: ContractHeaderBinder = ContractHeaderBinder(itemView)
        private val detailsBinder: ContractDetailsBinder = ContractDetailsBinder(itemView)

        // Order is the shared binder first, then the header, then the details with the compact
        // flag and price.
        override fun bindContract(contractSummary: ContractSummaryData, transformation: ImageTransformation, imageLoader: ImageLoader, compact: Boolean, contractPrice: Int) {
            super.bindContract(contractSummary, transformation, imageLoader, compact, contractPrice)

            headerBinder.bind(contractSummary)
            detailsBinder.bind(contractSummary, compact, contractPrice)
        }
    }

    /**
     * Like the item variant, with a ContractSummaryViewHolder bound between header and details.
     */
    class ContractImageViewHolder(itemView: View) : ContractViewHolder2(itemView) {
        private val headerBinder: ContractHeaderBinder = ContractHeaderBinder(itemView)
        private val imageBinder: ContractSummaryViewHolder = ContractSummaryViewHolder(itemView)
        private val detailsBinder: ContractDetailsBinder = ContractDetailsBinder(itemView)

        override fun bindContract(contractSummary: ContractSummaryData, transformation: ImageTransformation, imageLoader: ImageLoader, compact: Boolean, contractPrice: Int) {
            super.bindContract(contractSummary, transformation, imageLoader, compact, contractPrice)

            headerBinder.bind(contractSummary)
            imageBinder.bind(contractSummary)
            detailsBinder.bind(contractSummary, compact, contractPrice)
        }
    }

    /**
     * No header section: the details are bound first and the footer after them.
     */
    class ContractTextViewHolder(itemView: View) : ContractViewHolder2(itemView) {
        private val detailsBinder: ContractDetailsBinder = ContractDetailsBinder(itemView)
        private val footerBinder: ContractFooterBinder = ContractFooterBinder(itemView)

        override fun bindContract(contractSummary: ContractSummaryData, transformation: ImageTransformation, imageLoader: ImageLoader, compact: Boolean, contractPrice: Int) {
            super.bindContract(contractSummary, transformation, imageLoader, compact, contractPrice)

            detailsBinder.bind(contractSummary, compact, contractPrice)
            footerBinder.bind(contractSummary)
        }
    }

    /**
     * The header here is a ContractSummaryViewHolder2 rather than ContractHeaderBinder, followed
     * by details and footer.
     */
    class ContractFullViewHolder(itemView: View) : ContractViewHolder2(itemView) {
        private val headerBinder: ContractSummaryViewHolder2 = ContractSummaryViewHolder2(itemView)
        private val detailsBinder: ContractDetailsBinder = ContractDetailsBinder(itemView)
        private val footerBinder: ContractFooterBinder = ContractFooterBinder(itemView)

        override fun bindContract(contractSummary: ContractSummaryData, transformation: ImageTransformation, imageLoader: ImageLoader, compact: Boolean, contractPrice: Int) {
            super.bindContract(contractSummary, transformation, imageLoader, compact, contractPrice)

            headerBinder.bind(contractSummary)
            detailsBinder.bind(contractSummary, compact, contractPrice)
            footerBinder.bind(contractSummary)
        }
    }

    /**
     * Header and price only; the compact flag and contractPrice are passed to the base but not
     * used past it, since the price binder reads only the summary.
     */
    class ContractSimpleViewHolder(itemView: View) : ContractViewHolder2(itemView) {
        private val headerBinder: ContractHeaderBinder = ContractHeaderBinder(itemView)
        private val priceBinder: ContractPriceBinder = ContractPriceBinder(itemView)

        override fun bindContract(contractSummary: ContractSummaryData, transformation: ImageTransformation, imageLoader: ImageLoader, compact: Boolean, contractPrice: Int) {
            super.bindContract(contractSummary, transformation, imageLoader, compact, contractPrice)

            headerBinder.bind(contractSummary)
            priceBinder.bind(contractSummary)
        }
    }

    /**
     * Every variant here calls this first, so the shared binder is always bound before the section
     * binders run.
     */
    open fun bindContract(contractSummary: ContractSummaryData, transformation: ImageTransformation, imageLoader: ImageLoader, compact: Boolean, contractPrice: Int) {
        binder.bind(contractSummary, transformation, imageLoader)
    }
}
