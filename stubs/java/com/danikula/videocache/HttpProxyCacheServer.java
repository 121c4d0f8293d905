// Stand-in for AndroidVideoCache's proxy (not served): no proxy runs; a url whose file is in the
// cache directory plays from that file, any other url plays as given.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final Map<CacheListener, String> listeners = new HashMap<>();

    private HttpProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheDirectory, Integer.toHexString(url.hashCode()));
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        // Listeners are never called here; the library reports cache progress to them.
        listeners.put(listener, url);
    }

    public void unregisterCacheListener(CacheListener listener) {
        listeners.remove(listener);
    }

    public static final class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheDirectory = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDirectory);
        }
    }
}
