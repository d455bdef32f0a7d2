/*
 * Sends each Apollo request to the batcher instead of down the chain, without calling the chain;
 * dispose hands only the most recent wrapped request to batcher.e.
 */
package unnamed

import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import java.util.concurrent.Executor

class BatchingInterceptor(private val batcher: ja0) : ApolloInterceptor {
    /**
     * Overwritten by each interceptAsync call.
     */
    private var pendingRequest: ir7? = null

    override fun interceptAsync(
        request: ApolloInterceptor.InterceptorRequest,
        chain: ApolloInterceptorChain,
        dispatcher: Executor,
        callBack: ApolloInterceptor.CallBack
    ) {
        pendingRequest = ir7(request, callBack).also {
            batcher.b(it)
        }
    }

    override fun dispose() {
        pendingRequest?.let(batcher::e)
    }
}
