/*
 * Describes an image loader that queues requests (execute) or suspends until a result is ready
 * (fetch). Builder collects options and build turns them into a RealImageLoader. Options left null
 * get defaults: buildDefaultPipeline, createCallFactory, EventListenerFactory.NONE and a new
 * ComponentRegistry. The pipeline's bitmap pool is also passed on as the loader's bitmapPool. The
 * default pipeline splits one memory budget between a bitmap pool and a size-limited cache.
 */
package unnamed

import android.content.Context

/** A service class that loads images by executing [ImageRequest]s. */
interface ImageLoader  {

    public val policy: CachePolicy

    /**
     * Enqueue and execute [request].
     */
    public fun execute(request: ImageRequest): ImageTask

    /**
     * Execute [request].
     */
    public suspend fun fetch(request: ImageRequest): ImageResult

    /**
     * A builder class that constructs an [ImageLoader].
     *
     * @param context Any [Context] that belongs to the app.
     */
    public class Builder(context: Context) {

        /**
         * Only the application context is kept, whichever Context the caller passes.
         */
        private val context: Context = context.applicationContext

        /**
         * This CachePolicy becomes the loader's policy.
         */
        private var dispatcher: CachePolicy = CachePolicy.ENABLED
        private var callFactory: Call.Factory? = null
        private var registry: EventListenerFactory? = null
        private var memoryCacheBuilder: ComponentRegistry? = null
        private var networkOptions: NetworkOptions = NetworkOptions()
        private var pipeline: ImagePipeline? = null

        /**
         * Both values are read when the builder is created. Only buildDefaultPipeline uses them,
         * to size the caches.
         */
        private var maxMemorySize: Double = MemoryUtils.getMaxMemory(this.context)
        private var memoryPercent: Double = MemoryUtils.getMemoryPercent()
        private var memoryCacheEnabled = true
        private var diskCacheEnabled = true

        fun build(): ImageLoader {
            val pipeline = this.pipeline ?: buildDefaultPipeline()
            return RealImageLoader(
                context = context,
                policy = dispatcher,
                bitmapPool = pipeline.bitmapPool,
                pipeline = pipeline,
                callFactory = callFactory ?: createCallFactory(),
                eventListenerFactory = registry ?: EventListenerFactory.NONE,
                componentRegistry = memoryCacheBuilder ?: ComponentRegistry(),
                networkOptions = networkOptions,
                logger = null,
            )
        }

        fun createCallFactory(): Call.Factory {
            // Building the OkHttp client, with a disk cache from DiskCacheFactory, is wrapped in a
            // lambda passed to lazyCallFactory.
            return lazyCallFactory {
                OkHttpClient.Builder()
                    .cache(DiskCacheFactory.createDiskCache(context))
                    .build()
            }
        }

        fun buildDefaultPipeline(): ImagePipeline {
            val memorySize: Long = MemoryUtils.getMaxMemorySize(context, maxMemorySize)
            // With a memorySize of 100,000,000 and a memoryPercent of 0.25, the pool gets
            // 25,000,000 and memoryCacheSize gets the remaining 75,000,000. With
            // memoryCacheEnabled false, the pool gets 0 and the cache gets the whole budget.
            var bitmapPoolSize = ((if (memoryCacheEnabled) memoryPercent else 0.0) * memorySize).toInt()
            var memoryCacheSize = (memorySize - bitmapPoolSize).toInt()

            // A zero-size pool becomes BitmapPoolNone, so no LRU pool is created.
            val bitmapPool = if (bitmapPoolSize == 0) BitmapPoolNone() else BitmapPoolLru(bitmapPoolSize, logger = null)
            val memoryCache = if (diskCacheEnabled) BitmapMemoryCache(null) else MemoryCacheNone
            val bitmapCache: ImageCacheable = if (memoryCacheEnabled) NetworkCache(memoryCache, bitmapPool, null) else ImageCacheableNone
            // The size-limited cache wraps memoryCache and bitmapCache and is capped at whatever
            // memory the bitmap pool did not take.
            val strongCache = SizedMemoryCache.create(memoryCache, bitmapCache, memoryCacheSize, null)
            return ImagePipeline(strongCache, memoryCache, bitmapCache, bitmapPool)
        }
    }

    /**
     * create applies every Builder default.
     */
    public companion object {
        /**
         * Create a new [ImageLoader] with default parameters.
         *
         * @see Builder
         */
        public fun create(context: Context): ImageLoader = Builder(context).build()
    }
}
