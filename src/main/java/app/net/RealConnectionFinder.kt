/*
 * Finds a connection for one call by trying, in order, the call's own connection, a pooled one,
 * one queued in pendingConnections, and finally a new ConnectionPlan built from the next route.
 * That last step includes a second pool lookup, which lets a pooled connection share the plan's
 * routes. Routes come from a RouteSelector that walks the proxies, resolves each target,
 * interleaves IPv6 and IPv4 addresses for fast fallback and pushes previously failed routes behind
 * the rest. routeSelection, routeSelector and nextRouteToTry carry progress between calls, and
 * canRetry reads the same state to tell whether another attempt has anything left to try.
 */
package app.net

import androidx.compose.ui.window.Y_2
import concurrent.TaskRunner
import headers.HeadersBuilder
import http.Address
import http.ConnectionSpec
import http.HttpUrl
import http.Protocol
import http.Request
import http.RequestBuilder
import http.Response
import http.ResponseBody
import app.net.Route
import http.Trailers
import platform.NetworkSecurityPolicy
import selection.RouteSelection
import util.Hostnames
import util.Util
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.SocketException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.NoSuchElementException

/**
 * The delegate of routeDatabase is read as the set of routes that failed before. planConnect locks
 * on routeDatabase while checking membership.
 */
class RealConnectionFinder(
    val taskRunner: TaskRunner,
    val connectionPool: RealConnectionPool,
    val pingIntervalMillis: Int,
    val connectTimeoutMillis: Int,
    val readTimeoutMillis: Int,
    val writeTimeoutMillis: Int,
    val fastFallback: Boolean,
    val retryOnConnectionFailure: Boolean,
    override val address: Address,
    val routeDatabase: DelegateAdapter,
    val call: ConnectionUser,
) : ConnectionFinder {
    /**
     * Holds the routes from the last proxy walk. Its index points at the next unused route and
     * grows by one per planned connection.
     */
    var routeSelection: RouteSelection? = null
    /**
     * Created by planConnect on first need and kept, so later calls resume from the next proxy
     * with the same postponed routes.
     */
    var routeSelector: RouteSelector? = null
    /**
     * A single route to plan before any selection. It is set when a pooled connection took a
     * plan's place or when canRetry picks a failed connection's route, and planConnect clears it
     * as soon as it uses it.
     */
    var nextRouteToTry: Route? = null
    private val pendingConnections = ArrayDeque<Connection>()

    override fun getPendingConnections(): ArrayDeque<Connection> = pendingConnections

    override val isCanceled: Boolean get() = call.isCanceled()

    override fun matchesUrl(url: HttpUrl): Boolean {
        val routeUrl = address.url
        // Only port and host are compared, so URLs that differ in scheme or path still match.
        return url.port == routeUrl.port && url.host == routeUrl.host
    }

    @Throws(IOException::class)
    override fun find(): Connection {
        val callConnection = call.candidate()
        // The call's current connection is kept only if it is healthy, still takes new exchanges
        // and serves the same host and port. Otherwise the call releases its socket, and an
        // unhealthy connection is also closed to new exchanges.
        val pooled = callConnection?.let { pooledConnection ->
            val healthy = pooledConnection.isHealthy(call.doExtensiveHealthChecks())
            val noNewExchanges: Boolean

            // Attempt to reuse the connection from the call.
            var toClose: Socket? = null
            synchronized(pooledConnection) {
                if (!healthy) {
                    noNewExchanges = !pooledConnection.noNewExchanges
                    pooledConnection.noNewExchanges = true
                    toClose = call.releaseSocket()
                } else if (!pooledConnection.noNewExchanges && matchesUrl(pooledConnection.route.address.url)) {
                    // The call's connection can carry this request as is.
                    noNewExchanges = false
                    toClose = null
                } else {
                    toClose = call.releaseSocket()
                    noNewExchanges = false
                }
            }

            // candidate() is read again after the lock. A null result means the call let go of its
            // connection, so the released socket is closed outside the lock and the search goes
            // on.
            if (call.candidate() != null) {
                // The call kept its connection, so it must not have released a socket.
                check(toClose == null)
                return@let ConnectResult(pooledConnection)
            }
            toClose?.let { Util.closeQuietly(it) }
            null
        }
        if (pooled != null) return pooled

        // Try a connection from the pool.
        val poolConnection = findPooledConnection(null, null)
        if (poolConnection != null) return poolConnection

        // Connections queued by earlier attempts.
        if (pendingConnections.isNotEmpty()) return pendingConnections.removeFirst()

        // Plan a new connection, then look in the pool again with its routes.
        val plan = planConnect()
        // With the plan's routes known, a pooled connection covering one of them can be shared.
        // When one is found, findPooledConnection drops the plan and keeps its route in
        // nextRouteToTry.
        val coalesced = findPooledConnection(plan, plan.routes)
        if (coalesced != null) return coalesced
        return plan
    }

    @Throws(IOException::class)
    fun planConnect(): ConnectionPlan {
        // Use a route from a preceding coalesced connection.
        val localNextRouteToTry = nextRouteToTry
        if (localNextRouteToTry != null) {
            // Cleared before use so the route is tried only once. Its plan carries no route list.
            nextRouteToTry = null
            return createConnect(localNextRouteToTry, null)
        }

        // Use a route from an existing route selection.
        val selection = routeSelection
        // With routes [a, b, c] and index 1, b is planned and index moves to 2. At index 3 this
        // source is exhausted and a new proxy walk follows.
        if (selection != null && selection.index < (selection.routes as ArrayList<*>).size) {
            val selectedRoutes = selection.routes as ArrayList<*>
            if (selection.index >= selectedRoutes.size) throw NoSuchElementException()
            return createConnect(selectedRoutes[selection.index++] as Route, null)
        }

        // Compute a new route selection. This is a blocking operation!
        val selector = routeSelector ?: kotlin.run {
            // Built on first need and stored, so proxy position and postponed routes persist
            // across calls.
            val routeSelector = RouteSelector(address, routeDatabase, call, retryOnConnectionFailure)
            this.routeSelector = routeSelector
            routeSelector
        }
        if (!selector.hasNext()) throw IOException("exhausted all routes")
        if (!selector.hasNext()) throw NoSuchElementException()
        val routes = ArrayList<Route>()
        // Walk the proxies until one of them yields routes that have not failed before.
        while (selector.nextProxyIndex < selector.proxies.size) {
            val selectorAddress = selector.address
            if (selector.nextProxyIndex >= selector.proxies.size) {
                throw SocketException(
                    "No route to ${selectorAddress.url.host}; exhausted proxy configurations: ${selector.proxies}"
                )
            }
            // nextProxyIndex advances before addresses are built, so a proxy whose routes all
            // failed is not visited again.
            val proxy = selector.proxies[selector.nextProxyIndex++]
            val socketAddresses = ArrayList<InetSocketAddress>()
            selector.inetSocketAddresses = socketAddresses
            val hostName: String
            val port: Int
            // For an HTTP proxy the socket goes to the proxy's own address. For direct and SOCKS
            // routes it targets the URL's host and port.
            if (proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.SOCKS) {
                val proxyAddress = proxy.address()
                require(proxyAddress is InetSocketAddress) {
                    "Proxy.address() is not an InetSocketAddress: ${proxyAddress.javaClass}"
                }
                // Prefer the literal address when the proxy address is resolved.
                val inetAddress = proxyAddress.address
                hostName = if (inetAddress == null) proxyAddress.hostName else inetAddress.hostAddress
                port = proxyAddress.port
            } else {
                val url = selectorAddress.url
                hostName = url.host
                port = url.port
            }
            // Ports must lie in 1..65535, so 0 or 65536 fails with SocketException.
            if (1 > port || port >= 65536) {
                throw SocketException("No route to $hostName:$port; port is out of range")
            }
            if (proxy.type() == Proxy.Type.SOCKS) {
                // SOCKS gets an unresolved address, leaving host lookup to the proxy.
                socketAddresses.add(InetSocketAddress.createUnresolved(hostName, port))
            } else {
                // An IP literal skips DNS. Otherwise the list from selectorAddress.dns's u for the
                // host is used, and an empty list throws UnknownHostException.
                var addresses: List<InetAddress> = if (Hostnames.ipAddressPattern.matches(hostName)) {
                    listOf(InetAddress.getByName(hostName))
                } else {
                    val resolved = (selectorAddress.dns as Y_2).u(hostName)
                    if (resolved.isEmpty()) {
                        throw UnknownHostException("${selectorAddress.dns} returned no addresses for $hostName")
                    }
                    resolved
                }
                // Alternate IPv6 and IPv4 addresses for fast fallback.
                if (selector.fastFallback && addresses.size >= 2) {
                    // [v6a, v6b, v4a] becomes [v6a, v4a, v6b], alternating families and appending
                    // the rest of the longer list. An all-IPv6 or all-IPv4 list keeps its order.
                    val (ipv6Addresses, ipv4Addresses) = addresses.partition { it is Inet6Address }
                    if (ipv6Addresses.isNotEmpty() && ipv4Addresses.isNotEmpty()) {
                        val ipv6Iterator = ipv6Addresses.iterator()
                        val ipv4Iterator = ipv4Addresses.iterator()
                        addresses = buildList {
                            while (ipv6Iterator.hasNext() || ipv4Iterator.hasNext()) {
                                if (ipv6Iterator.hasNext()) {
                                    add(ipv6Iterator.next())
                                }
                                if (ipv4Iterator.hasNext()) {
                                    add(ipv4Iterator.next())
                                }
                            }
                        }
                    }
                }
                for (inetAddress in addresses) {
                    socketAddresses.add(InetSocketAddress(inetAddress, port))
                }
            }
            for (socketAddress in selector.inetSocketAddresses) {
                val route = Route(selector.address, proxy, socketAddress)
                val database = selector.routeDatabase
                // Routes that failed before are tried last.
                val failedBefore = synchronized(database) {
                    (database.delegate as LinkedHashSet<*>).contains(route)
                }
                // A route already in the failed set goes to postponedRoutes, so fresh routes are
                // tried first.
                if (failedBefore) {
                    selector.postponedRoutes.add(route)
                    continue
                }
                routes.add(route)
            }
            // Stops at the first proxy that yields any fresh route.
            if (routes.isNotEmpty()) {
                break
            }
        }
        // If every proxy's routes had failed before, the postponed routes are used instead. The
        // list is then cleared so they are not returned twice.
        if (routes.isEmpty()) {
            routes.addAll(selector.postponedRoutes)
            selector.postponedRoutes.clear()
        }
        val newRouteSelection = RouteSelection()
        newRouteSelection.routes = routes
        routeSelection = newRouteSelection
        // Cancellation is checked after the selection is stored, so a canceled call stops before
        // its first route is planned.
        if (call.isCanceled()) throw IOException("Canceled")

        if (newRouteSelection.index >= routes.size) throw NoSuchElementException()
        // The first route is planned and index becomes 1. The full list goes with the plan so
        // findPooledConnection can match against it.
        return createConnect(routes[newRouteSelection.index++], routes)
    }

    @Throws(UnknownServiceException::class)
    fun createConnect(route: Route, routes: ArrayList<Route>?): ConnectionPlan {
        val address = route.address
        // Without an SSL socket factory the route is cleartext. Both the address's connection
        // specs and the platform network security policy for the host must then allow it. With a
        // factory, H2_PRIOR_KNOWLEDGE is refused.
        if (address.sslSocketFactory == null) {
            if (ConnectionSpec.CLEARTEXT !in address.connectionSpecs) {
                throw UnknownServiceException("CLEARTEXT communication not enabled for client")
            }
            val host = route.address.url.host
            if (!NetworkSecurityPolicy.instance.isCleartextTrafficPermitted(host)) {
                throw UnknownServiceException(
                    "CLEARTEXT communication to $host not permitted by network security policy"
                )
            }
        } else if (Protocol.H2_PRIOR_KNOWLEDGE in address.protocols) {
            throw UnknownServiceException("H2_PRIOR_KNOWLEDGE cannot be used with HTTPS")
        }

        var tunnelRequest: Request? = null

        // A tunnel request is built only for an HTTP proxy carrying TLS or prior-knowledge HTTP/2.
        // Every other route keeps tunnelRequest null.
        if (route.proxy.type() == Proxy.Type.HTTP) {
            val routeAddress = route.address
            if (routeAddress.sslSocketFactory != null ||
                routeAddress.protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE)
            ) {
                // Build the CONNECT request and offer the proxy authenticator a fake challenge.
                val requestBuilder = RequestBuilder()
                requestBuilder.url = route.address.url
                requestBuilder.method("CONNECT", null)
                val connectAddress = route.address
                requestBuilder.header("Host", Util.hostHeader(connectAddress.url, true))
                requestBuilder.header("Proxy-Connection", "Keep-Alive")
                requestBuilder.header("User-Agent", "okhttp/5.1.0")
                val proxyConnectRequest = Request(requestBuilder)
                val emptyBody = ResponseBody.EMPTY
                val emptyTrailers = Trailers.EMPTY
                val challengeHeaders = HeadersBuilder(2, false)
                val protocol = Protocol.HTTP_1_1
                com.bumptech.glide.d_2.O("Proxy-Authenticate")
                com.bumptech.glide.d_2.P("OkHttp-Preemptive", "Proxy-Authenticate")
                challengeHeaders.removeAll("Proxy-Authenticate")
                com.bumptech.glide.d_2.C(challengeHeaders, "Proxy-Authenticate", "OkHttp-Preemptive")
                val headers = challengeHeaders.build()
                // The synthetic 407 response carries a preemptive Proxy-Authenticate challenge, so
                // the address's proxy authenticator may supply credentials before any real
                // challenge arrives.
                val fakeAuthChallenge = Response(
                    proxyConnectRequest, protocol, "Preemptive Authenticate", 407, null, headers,
                    emptyBody, null, null, null, -1L, -1L, null, emptyTrailers
                )
                val authenticated = connectAddress.proxyAuthenticator.authenticate(route, fakeAuthChallenge)
                // A null answer from the authenticator leaves the unauthenticated CONNECT request
                // in place.
                tunnelRequest = authenticated ?: proxyConnectRequest
            }
        }

        // A fresh plan starts with attempt 0 and reuseCallSocket false. routes is null when the
        // route came from nextRouteToTry.
        return ConnectionPlan(
            taskRunner = taskRunner,
            connectionPool = connectionPool,
            pingIntervalMillis = pingIntervalMillis,
            connectTimeoutMillis = connectTimeoutMillis,
            readTimeoutMillis = readTimeoutMillis,
            writeTimeoutMillis = writeTimeoutMillis,
            fastFallback = fastFallback,
            call = call,
            connectionFinder = this,
            route = route,
            routes = routes,
            attempt = 0,
            tunnelRequest = tunnelRequest,
            nextRouteToTry = -1,
            reuseCallSocket = false,
        )
    }

    /** Returns a pooled connection for [address] claimed by the call, or null if none fits. */
    fun findPooledConnection(plan: ConnectionPlan?, routes: List<Route>?): ConnectResult? {
        val pool = connectionPool
        val doExtensiveHealthChecks = call.doExtensiveHealthChecks()
        val user = call
        // A plan that reports isReady restricts the search to connections that have an
        // http2Connection.
        val requireMultiplexed = plan != null && plan.isReady
        val iterator = pool.connections.iterator()
        var acquiredConnection: RealConnection? = null
        while (iterator.hasNext()) {
            val connection = iterator.next()
            // Eligibility is checked and the call acquires the connection under the connection's
            // lock, so the connection can't change between the check and the acquire.
            val acquired = synchronized(connection) {
                if (requireMultiplexed && connection.http2Connection == null ||
                    !connection.isEligible(address, routes)
                ) {
                    false
                } else {
                    user.acquire(connection)
                    true
                }
            }
            if (!acquired) {
                continue
            }
            // Health is checked after the lock is released, and the first healthy connection wins.
            if (connection.isHealthy(doExtensiveHealthChecks)) {
                acquiredConnection = connection
                break
            }
            // Unhealthy: stop new exchanges on it and drop the call's hold.
            val toClose = synchronized(connection) {
                // An unhealthy acquired connection is closed to new exchanges. The socket the call
                // releases is then closed outside the lock.
                connection.noNewExchanges = true
                user.releaseSocket()
            }
            if (toClose != null) {
                Util.closeQuietly(toClose)
            }
        }
        if (acquiredConnection == null) {
            return null
        }

        // The pooled connection replaces the plan; keep its route for a later attempt.
        if (plan != null) {
            nextRouteToTry = plan.route
            // The plan's raw socket, if one was opened, is closed because the pooled connection
            // replaces it.
            val planSocket = plan.rawSocket
            if (planSocket != null) {
                Util.closeQuietly(planSocket)
            }
        }
        // The call is given claim and then connected for the chosen connection before the result
        // is returned.
        call.claim(acquiredConnection)
        call.connected(acquiredConnection)
        return ConnectResult(acquiredConnection)
    }

    override fun canRetry(connection: RealConnection?): Boolean {
        // Queued connections or an already chosen next route mean a retry is possible, so the
        // checks below run only when both are absent.
        if (pendingConnections.isEmpty() && nextRouteToTry == null) {
            if (connection != null) {
                // Retry the failed connection's route when it may serve this address again.
                val retryRoute = synchronized(connection) {
                    // The failed connection's route is reused only if it has no recorded route
                    // failures, takes no new exchanges, and its URL can be reused for this
                    // address.
                    if (connection.routeFailureCount == 0 && connection.noNewExchanges &&
                        Util.canReuseConnectionFor(connection.route.address.url, address.url)
                    ) {
                        connection.route
                    } else {
                        null
                    }
                }
                if (retryRoute != null) {
                    nextRouteToTry = retryRoute
                    return true
                }
            }

            val localRouteSelection = routeSelection
            // Unused routes left in the current selection allow a retry.
            if (localRouteSelection != null &&
                localRouteSelection.index < (localRouteSelection.routes as ArrayList<*>).size
            ) {
                return true
            }

            val localRouteSelector = routeSelector
            if (localRouteSelector != null) {
                // Otherwise the selector's hasNext decides. With neither a selection nor a
                // selector yet, the method falls through and returns true.
                return localRouteSelector.hasNext()
            }
        }
        return true
    }
}
