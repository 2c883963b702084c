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

/**
 * Type 0 runs the cache step. Any other type opens a connection codec and passes the request on
 * with it.
 */
public final class CacheInterceptor implements Interceptor {

    /**
     * On a 304 these headers are always taken from the cached response, never from the network
     * one.
     */
    public static boolean isContentHeader(String str) {
        return "Content-Length".equalsIgnoreCase(str) || "Content-Encoding".equalsIgnoreCase(str) || "Content-Type".equalsIgnoreCase(str);
    }

    /**
     * Returns false for hop-by-hop headers. Only end-to-end headers may be replaced by the
     * validation response.
     */
    public static boolean isEndToEndHeader(String str) {
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    /**
     * Returns a copy with no body, for use as cacheResponse or networkResponse. Null and bodiless
     * responses come back unchanged.
     */
    public static Response stripBody(Response response) {
        if (response != null && response.body != null) {
            ResponseBuilder builder = new ResponseBuilder(response);
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    public final Object source;
    public final int type;

    public CacheInterceptor(ClientConfig clientConfig, int i) {
        this.type = i;
        this.source = clientConfig;
    }

    @Override
    public final Response intercept(InterceptorChain chain) {
        switch (this.type) {
            case 0: {
                StringUtil.checkNotNull(this.source);
                System.currentTimeMillis();
                Request request = chain.request;
                // data is read as the network request and value as the cached response.
                BarcodeResultCallback barcode = new BarcodeResultCallback(request, null, 12, 0);
                if (((Request) barcode.data) != null) {
                    CacheControl cacheControl = request.cacheControl;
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
                Request request2 = (Request) barcode.data;
                Response response = (Response) barcode.value;
                StringUtil.checkNotNull(this.source);
                // Neither network nor cache may be used, so answer 504 without touching the
                // network.
                if (request2 == null && response == null) {
                    ResponseBuilder responseBuilder = new ResponseBuilder();
                    responseBuilder.request = chain.request;
                    responseBuilder.protocol = Protocol.HTTP_1_1;
                    responseBuilder.code = 504;
                    responseBuilder.message = "Unsatisfiable Request (only-if-cached)";
                    responseBuilder.body = Util.EMPTY_BODY;
                    responseBuilder.sentAt = -1;
                    responseBuilder.receivedAt = System.currentTimeMillis();
                    return responseBuilder.build();
                } else if (request2 == null) {
                    response.getClass();
                    ResponseBuilder responseBuilder2 = new ResponseBuilder(response);
                    Response stripBody = stripBody(response);
                    if (stripBody != null) {
                        ResponseBuilder.checkSupportedResponse("cacheResponse", stripBody);
                    }
                    responseBuilder2.cacheResponse = stripBody;
                    return responseBuilder2.build();
                } else {
                    Response proceed = chain.proceed(request2, chain.streamAllocation, chain.httpCodec, chain.eventListener);
                    if (response != null) {
                        // 304 Not Modified: merge cached headers with those from the validation
                        // response.
                        if (proceed.code == 304) {
                            ResponseBuilder responseBuilder3 = new ResponseBuilder(response);
                            ArrayList arrayList = new ArrayList(20);
                            Headers headers = response.headers;
                            int length = headers.namesAndValues.length / 2;
                            for (int i = 0; i < length; i++) {
                                String name = headers.name(i);
                                String value = headers.value(i);
                                // 1xx Warning headers are dropped. Content and hop-by-hop headers
                                // always stay from the cache; other end-to-end headers stay only
                                // if the network response lacks them.
                                if ((!"Warning".equalsIgnoreCase(name) || !value.startsWith("1")) && (isContentHeader(name) || !isEndToEndHeader(name) || proceed.headers.get(name) == null)) {
                                    HistoryRepository.instance.getClass();
                                    arrayList.add(name);
                                    arrayList.add(value.trim());
                                }
                            }
                            Headers headers2 = proceed.headers;
                            int length2 = headers2.namesAndValues.length / 2;
                            for (int i2 = 0; i2 < length2; i2++) {
                                String name2 = headers2.name(i2);
                                // The network's end-to-end headers are added after, taking the
                                // place of the cached values skipped above.
                                if (!isContentHeader(name2) && isEndToEndHeader(name2)) {
                                    HistoryRepository historyRepository = HistoryRepository.instance;
                                    String value2 = headers2.value(i2);
                                    historyRepository.getClass();
                                    arrayList.add(name2);
                                    arrayList.add(value2.trim());
                                }
                            }
                            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
                            HeadersBuilder headersBuilder = new HeadersBuilder();
                            Collections.addAll(headersBuilder.namesAndValues, strArr);
                            responseBuilder3.headers = headersBuilder;
                            // Timestamps come from the validation response, not the cached one.
                            responseBuilder3.sentAt = proceed.sentAt;
                            responseBuilder3.receivedAt = proceed.receivedAt;
                            Response stripBody2 = stripBody(response);
                            if (stripBody2 != null) {
                                ResponseBuilder.checkSupportedResponse("cacheResponse", stripBody2);
                            }
                            responseBuilder3.cacheResponse = stripBody2;
                            Response stripBody3 = stripBody(proceed);
                            if (stripBody3 != null) {
                                ResponseBuilder.checkSupportedResponse("networkResponse", stripBody3);
                            }
                            responseBuilder3.networkResponse = stripBody3;
                            responseBuilder3.build();
                            proceed.body.close();
                            StringUtil.checkNotNull(this.source);
                            // ends this path with a NullPointerException
                            throw null;
                        }
                        // The cached body is not used past this point.
                        Util.closeQuietly(response.body);
                    }
                    ResponseBuilder builder3 = new ResponseBuilder(proceed);
                    Response stripBody4 = stripBody(response);
                    if (stripBody4 != null) {
                        ResponseBuilder.checkSupportedResponse("cacheResponse", stripBody4);
                    }
                    builder3.cacheResponse = stripBody4;
                    Response stripBody5 = stripBody(proceed);
                    if (stripBody5 != null) {
                        ResponseBuilder.checkSupportedResponse("networkResponse", stripBody5);
                    }
                    builder3.networkResponse = stripBody5;
                    Response build = builder3.build();
                    StringUtil.checkNotNull(this.source);
                    return build;
                }
            }
            default: {
                Request request3 = chain.request;
                StreamAllocation streamAllocation = chain.streamAllocation;
                // True for any method other than GET; passed as the last flag of the health check.
                boolean equals = true ^ request3.method.equals("GET");
                ClientConfig clientConfig = (ClientConfig) this.source;
                streamAllocation.getClass();
                int connectTimeout = chain.connectTimeout;
                int readTimeout = chain.readTimeout;
                int writeTimeout = chain.writeTimeout;
                int pingInterval = clientConfig.pingInterval;
                boolean retryOnConnectionFailure = clientConfig.retryOnConnectionFailure;
                HttpCodec codec;
                try {
                    codec = streamAllocation.findHealthyConnection(connectTimeout, readTimeout, writeTimeout, pingInterval, retryOnConnectionFailure, equals).openCodec(clientConfig, chain, streamAllocation);
                    // The codec is published under the allocation's lock.
                    synchronized (streamAllocation.lock) {
                        streamAllocation.codec = codec;
                    }
                } catch (IOException e) {
                    // Connection failures surface as RouteException.
                    throw new RouteException(e);
                }
                return chain.proceed(request3, streamAllocation, codec, streamAllocation.connection());
            }
        }
    }
}
