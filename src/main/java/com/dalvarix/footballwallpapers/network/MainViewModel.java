/*
 * Fetches app data from the server's JSON API and delivers it through LiveData. Every public
 * getter names an endpoint path and a model class and delegates to request. request builds the URL
 * from the API base and the query params, runs an HTTP GET on a shared background pool and parses
 * the body with Gson. Each call returns a new LiveData, so repeated calls repeat the request;
 * nothing is cached.
 */
package com.dalvarix.footballwallpapers.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvarix.footballwallpapers.model.ModelAdmob;
import com.dalvarix.footballwallpapers.model.ModelCategories;
import com.dalvarix.footballwallpapers.model.ModelLatest;
import com.dalvarix.footballwallpapers.model.ModelSettings;
import com.dalvarix.footballwallpapers.utils.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each call asks the server's API once, off the main thread, and returns a LiveData that emits
 * LOADING, then SUCCESS with the parsed model or ERROR.
 */
public class MainViewModel extends ViewModel {

  /**
   * Static, so all instances share these four threads; a fifth concurrent request waits in the
   * queue.
   */
  private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

  /**
   * One parser is reused by every request; Gson instances can be used from several threads at
   * once.
   */
  private final Gson gson = new Gson();

  public LiveData<Resource<ModelSettings>> getSettings() {
    return request("settings", Collections.emptyMap(), ModelSettings.class);
  }

  public LiveData<Resource<ModelAdmob>> getAdmob() {
    return request("admob", Collections.emptyMap(), ModelAdmob.class);
  }

  public LiveData<Resource<ModelCategories>> getCategories(Map<String, String> params) {
    return request("categories", params, ModelCategories.class);
  }

  public LiveData<Resource<ModelLatest>> getRandom(Map<String, String> params) {
    return request("random", params, ModelLatest.class);
  }

  public LiveData<Resource<ModelLatest>> getPopular(Map<String, String> params) {
    return request("popular", params, ModelLatest.class);
  }

  public LiveData<Resource<ModelLatest>> getMostDownloaded(Map<String, String> params) {
    return request("most_downloaded", params, ModelLatest.class);
  }

  /** params: page, and id 1 for premium or 0 for free wallpapers. */
  public LiveData<Resource<ModelLatest>> getPremiumOrFree(Map<String, String> params) {
    return request("premium_or_free", params, ModelLatest.class);
  }

  public LiveData<Resource<ModelLatest>> getHashtag(Map<String, String> params) {
    return request("hashtag", params, ModelLatest.class);
  }

  public LiveData<Resource<ModelLatest.Data>> getWallpaper(Map<String, String> params) {
    // The body is parsed as a single wallpaper, not as a page.
    return request("wallpaper", params, ModelLatest.Data.class);
  }

  /** Counts one download of the wallpaper with params' id. */
  public LiveData<Resource<JsonObject>> addView(Map<String, String> params) {
    return request("add_view", params, JsonObject.class);
  }

  private <T> LiveData<Resource<T>> request(String path, Map<String, String> params, Class<T> type) {
    // Starts as LOADING, so an observer attached before the response arrives sees that first.
    MutableLiveData<Resource<T>> result = new MutableLiveData<>(new Resource<>(Status.LOADING, null, null));
    EXECUTOR.execute(() -> {
      try {
        // For example, path random with params page=2 gives the base URL followed by
        // random?page=2.
        StringBuilder url = new StringBuilder(UrlUtils.INSTANCE.getURL_API()).append(path);
        char separator = '?';
        // The first pair gets '?' and later ones '&'; values are URL-encoded as UTF-8, but keys
        // are appended as given.
        for (Map.Entry<String, String> param : params.entrySet()) {
          url.append(separator).append(param.getKey()).append('=')
              .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
          separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        // Both timeouts are in milliseconds: ten seconds to connect and ten to read. Past either,
        // the call throws and ERROR is posted.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Any status but 200 becomes an error whose message reads, for example, HTTP 404 for
        // random.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
          // postValue is used because this runs on a pool thread; the value reaches observers on
          // the main thread.
          result.postValue(new Resource<>(Status.SUCCESS, gson.fromJson(reader, type), null));
        }
      } catch (Exception e) {
        // Every Exception from the network, the status check or parsing ends here; message is
        // whatever the exception carries.
        result.postValue(new Resource<>(Status.ERROR, null, e.getMessage()));
      }
    });
    return result;
  }
}
