/*
 * Interceptor whose type picks one of two jobs. Type 0 chooses between network and cache: it
 * answers 504 when it has neither a network request nor a cached response, returns the cached
 * response when only that exists, and otherwise proceeds down the chain and attaches body-free
 * copies of the cached and network responses. Any other type finds a healthy connection through
 * the chain's stream allocation, opens a codec on it and passes both on with the request. The
 * static helpers classify header names and strip bodies for the type-0 path.
 */
package net.dralafen;

import app.wifi.billing.BarcodeResultCallback;
import app.wifi.billing.HeadersBuilder;
import app.wifi.billing.HistoryRepository;
import connection.RouteException;
import connection.StreamAllocation;
import http.HttpCodec;
import http.InterceptorChain;
import internal.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import network.CacheControl;
import network.ClientConfig;
import network.Headers;
import network.Interceptor;
import network.Protocol;
import network.Request;
import network.Response;
import network.ResponseBuilder;
import util.StringUtil;

public final class CacheInterceptor implements Interceptor {

    /**
     * Matches Content-Length, Content-Encoding and Content-Type, ignoring case; on a 304 these are
     * always taken from the cached response.
     */
    public static boolean isContentHeader(String name) {
        return "Content-Length".equalsIgnoreCase(name) || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name);
    }

    /**
     * False for the hop-by-hop names listed, ignoring case: "transfer-encoding" gives false,
     * "ETag" gives true.
     */
    public static boolean isEndToEndHeader(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name) && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name) && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name) && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * Null and bodyless responses come back unchanged; otherwise a copy without a body is built,
     * which is the form attached as cacheResponse or networkResponse.
     */
    public static Response stripBody(Response response) {
        if (response != null && response.body != null) {
            ResponseBuilder builder = new ResponseBuilder(response);
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    /**
     * The ClientConfig given to the constructor; type 0 only passes it to StringUtil.checkNotNull,
     * while other types read ping and retry settings from it.
     */
    public final Object source;
    public final int type;

    public CacheInterceptor(ClientConfig clientConfig, int type) {
        this.type = type;
        this.source = clientConfig;
    }

    @Override
    public final Response intercept(InterceptorChain chain) {
        switch (this.type) {
            case 0: {
                StringUtil.checkNotNull(this.source);
                System.currentTimeMillis();
                Request request = chain.request;
                BarcodeResultCallback barcode = new BarcodeResultCallback(request, null, 12, 0);
                if (((Request) barcode.data) != null) {
                    CacheControl cacheControl = request.cacheControl;
                    // The cache control is parsed from the request URL once and stored on the
                    // request for later reads.
                    if (cacheControl == null) {
                        cacheControl = CacheControl.parse(request.url);
                        request.cacheControl = cacheControl;
                    }
                    // An only-if-cached request drops the network request too, so both end up
                    // null and the 504 below is returned.
                    if (cacheControl.onlyIfCached) {
                        barcode = new BarcodeResultCallback(null, null, 12, 0);
                    }
                }
                Request networkRequest = (Request) barcode.data;
                Response cacheResponse = (Response) barcode.value;
                StringUtil.checkNotNull(this.source);
                if (networkRequest == null && cacheResponse == null) {
                    // Synthesised reply: sentAt is -1 because nothing went out, and receivedAt is
                    // now.
                    ResponseBuilder responseBuilder = new ResponseBuilder();
                    responseBuilder.request = chain.request;
                    responseBuilder.protocol = Protocol.HTTP_1_1;
                    responseBuilder.code = 504;
                    responseBuilder.message = "Unsatisfiable Request (only-if-cached)";
                    responseBuilder.body = Util.EMPTY_BODY;
                    responseBuilder.sentAt = -1;
                    responseBuilder.receivedAt = System.currentTimeMillis();
                    return responseBuilder.build();
                } else if (networkRequest == null) {
                    cacheResponse.getClass();
                    ResponseBuilder builder = new ResponseBuilder(cacheResponse);
                    Response strippedCache = stripBody(cacheResponse);
                    if (strippedCache != null) {
                        ResponseBuilder.checkSupportedResponse("cacheResponse", strippedCache);
                    }
                    builder.cacheResponse = strippedCache;
                    return builder.build();
                } else {
                    // Passes the chain's allocation, codec and event listener through unchanged.
                    Response networkResponse = chain.proceed(networkRequest, chain.streamAllocation, chain.httpCodec, chain.eventListener);
                    if (cacheResponse != null) {
                        if (networkResponse.code == 304) {
                            ResponseBuilder builder = new ResponseBuilder(cacheResponse);
                            ArrayList merged = new ArrayList(20);
                            Headers headers = cacheResponse.headers;
                            // namesAndValues alternates name and value, so half its length is the
                            // number of headers.
                            int length = headers.namesAndValues.length / 2;
                            for (int i = 0; i < length; i++) {
                                String name = headers.name(i);
                                String value = headers.value(i);
                                // A cached header is kept when it is not a Warning starting with
                                // "1" and is either a content header, a hop-by-hop one, or absent
                                // from the network reply. A cached ETag "a" against a network ETag
                                // "b" is dropped here, and "b" is added below; a cached
                                // Content-Type survives, and the network's is skipped below.
                                if ((!"Warning".equalsIgnoreCase(name) || !value.startsWith("1")) && (isContentHeader(name) || !isEndToEndHeader(name) || networkResponse.headers.get(name) == null)) {
                                    HistoryRepository.instance.getClass();
                                    merged.add(name);
                                    merged.add(value.trim());
                                }
                            }
                            Headers networkHeaders = networkResponse.headers;
                            int networkLength = networkHeaders.namesAndValues.length / 2;
                            for (int j = 0; j < networkLength; j++) {
                                String networkName = networkHeaders.name(j);
                                // Adds the network's end-to-end, non-content headers, so for those
                                // names the 304's values replace the cached ones.
                                if (!isContentHeader(networkName) && isEndToEndHeader(networkName)) {
                                    HistoryRepository historyRepository = HistoryRepository.instance;
                                    String networkValue = networkHeaders.value(j);
                                    historyRepository.getClass();
                                    merged.add(networkName);
                                    merged.add(networkValue.trim());
                                }
                            }
                            String[] headerArray = (String[]) merged.toArray(new String[merged.size()]);
                            HeadersBuilder headersBuilder = new HeadersBuilder();
                            Collections.addAll(headersBuilder.namesAndValues, headerArray);
                            builder.headers = headersBuilder;
                            // Timestamps come from the network exchange, not the cached one.
                            builder.sentAt = networkResponse.sentAt;
                            builder.receivedAt = networkResponse.receivedAt;
                            Response strippedCache = stripBody(cacheResponse);
                            if (strippedCache != null) {
                                ResponseBuilder.checkSupportedResponse("cacheResponse", strippedCache);
                            }
                            builder.cacheResponse = strippedCache;
                            Response strippedNetwork = stripBody(networkResponse);
                            if (strippedNetwork != null) {
                                ResponseBuilder.checkSupportedResponse("networkResponse", strippedNetwork);
                            }
                            builder.networkResponse = strippedNetwork;
                            builder.build();
                            networkResponse.body.close();
                            StringUtil.checkNotNull(this.source);
                            // ends this path with a NullPointerException
                            throw null;
                        }
                        // A non-304 reply supersedes the cached one, so the cached body is closed
                        // before it is dropped.
                        Util.closeQuietly(cacheResponse.body);
                    }
                    // The result is the network response with body-free copies of both responses
                    // attached; a null cacheResponse stays null.
                    ResponseBuilder builder = new ResponseBuilder(networkResponse);
                    Response strippedCache = stripBody(cacheResponse);
                    if (strippedCache != null) {
                        ResponseBuilder.checkSupportedResponse("cacheResponse", strippedCache);
                    }
                    builder.cacheResponse = strippedCache;
                    Response strippedNetwork = stripBody(networkResponse);
                    if (strippedNetwork != null) {
                        ResponseBuilder.checkSupportedResponse("networkResponse", strippedNetwork);
                    }
                    builder.networkResponse = strippedNetwork;
                    Response result = builder.build();
                    StringUtil.checkNotNull(this.source);
                    return result;
                }
            }
            default: {
                Request request = chain.request;
                StreamAllocation streamAllocation = chain.streamAllocation;
                // Extensive health checks run for every method but GET: POST gives true, GET gives
                // false.
                boolean extensiveHealthChecks = true ^ request.method.equals("GET");
                ClientConfig clientConfig = (ClientConfig) this.source;
                streamAllocation.getClass();
                int connectTimeout = chain.connectTimeout;
                int readTimeout = chain.readTimeout;
                int writeTimeout = chain.writeTimeout;
                int pingInterval = clientConfig.pingInterval;
                boolean retryOnConnectionFailure = clientConfig.retryOnConnectionFailure;
                HttpCodec codec;
                try {
                    // The chain's timeouts plus the client's ping interval and retry flag select
                    // the connection.
                    codec = streamAllocation.findHealthyConnection(connectTimeout, readTimeout, writeTimeout, pingInterval, retryOnConnectionFailure, extensiveHealthChecks).openCodec(clientConfig, chain, streamAllocation);
                    // Storing the codec under the allocation's lock makes it visible to threads
                    // that read it under the same lock.
                    synchronized (streamAllocation.lock) {
                        streamAllocation.codec = codec;
                    }
                } catch (IOException e) {
                    // Connection failures surface as a RouteException wrapping the IOException.
                    throw new RouteException(e);
                }
                // Proceeds with the new codec and with the allocation's connection in the last
                // slot.
                return chain.proceed(request, streamAllocation, codec, streamAllocation.connection());
            }
        }
    }
}
