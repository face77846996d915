// Stand-in for HttpProxyCacheServer (com.danikula:videocache, not served by any registry): caches nothing, the proxy address is the address itself.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
