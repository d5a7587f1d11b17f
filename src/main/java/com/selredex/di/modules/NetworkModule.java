/*
 * Builds the three Retrofit services the app uses to reach the server, each on its own OkHttp
 * client, plus the token store they share. The auth client signs token requests with Basic client
 * credentials. Through TokenInterceptor, it also saves any access_token or refresh_token found in
 * a response body. The common and upload clients add a Bearer header from that token store to each
 * request. On a 401 they let TokenAuthenticator reuse a newer stored token or refresh it through
 * the auth service under a shared lock, logging the user out if the refresh is refused.
 */
package com.selredex.di.modules;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selredex.api.AuthApiService;
import com.selredex.api.CommonApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.di.modules.network.FieldExclusionStrategy;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventOriginTypeGsonTypeAdapter;
import com.selredex.models.event.cloud.dictionary.EventStatus;
import com.selredex.models.event.cloud.dictionary.EventStatusGsonTypeAdapter;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.event.cloud.dictionary.EventTypeGsonTypeAdapter;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.token.TokenDataRepository;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.utils.Consts;
import com.selredex.utils.GzipRequestInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.inject.Singleton;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@Module
public class NetworkModule {

  static final String HEADER_AUTHORIZATION = "Authorization";

  /**
   * Filled in with String.format, so token abc becomes Bearer abc; a null token is written as the
   * text null.
   */
  static final String HEADER_AUTHORIZATION_BEARER_VALUE = "Bearer %s";

  @Provides
  @Singleton
  final AuthApiService providesAuthApi(TokenRepository repository) {
    OkHttpClient okHttpClient = createAuthClient(repository);
    // When the selredex.server system property is set, it replaces the base URL of all three
    // services at once. Retrofit requires the URL to end with a slash.
    Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("selredex.server", "https://oauth.eldservice.example/"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build();

    return retrofit.create(AuthApiService.class);
  }

  @Provides
  @Singleton
  final TokenRepository providesTokenRepository(Context context) {
    return new TokenDataRepository(context);
  }

  @Provides
  @Singleton
  final CommonApiService providesCommonApi(Context context,
      AuthApiService authApiService,
      TokenRepository tokenRepository,
      ILogFileService logFileService) {
    OkHttpClient okHttpClient =
        createCommonClient(context, authApiService, tokenRepository, logFileService);

    // The three adapters control how the event dictionary types are read and written, and the
    // exclusion strategy drops the fields it selects. Only this service registers the adapters.
    Gson gson = new GsonBuilder().setExclusionStrategies(new FieldExclusionStrategy())
        .registerTypeAdapter(EventType.class, new EventTypeGsonTypeAdapter())
        .registerTypeAdapter(EventStatus.class, new EventStatusGsonTypeAdapter())
        .registerTypeAdapter(EventOriginType.class, new EventOriginTypeGsonTypeAdapter())
        .create();
    Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("selredex.server", "https://api.eldservice.example/"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();
    return retrofit.create(CommonApiService.class);
  }

  @Provides
  @Singleton
  final EmailUploadApiService providesEmailUploadApiService(Context context,
      AuthApiService authApiService, TokenRepository repository,
      ILogFileService logFileService) {
    OkHttpClient okHttpClient =
        createEmailUploadClient(context, authApiService, repository, logFileService);

    // Lenient parsing accepts JSON that strict Gson rejects. The event adapters are not registered
    // here, so those types get Gson's default handling.
    Gson gson = new GsonBuilder().setExclusionStrategies(new FieldExclusionStrategy())
        .setLenient()
        .create();
    Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("selredex.server", "https://api.eldservice.example/"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();
    return retrofit.create(EmailUploadApiService.class);
  }

  private OkHttpClient createAuthClient(TokenRepository tokenRepository) {
    HttpLoggingInterceptor loggingInterceptor =
        new HttpLoggingInterceptor(message -> Timber.d(message));
    // BASIC logs only the request line and the response status with timing, not headers or bodies.
    loggingInterceptor.setLevel(Level.BASIC);
    TokenInterceptor tokenInterceptor = new TokenInterceptor(tokenRepository);
    final String credentials = Credentials.basic("apk", "CLIENT_SECRET_PLACEHOLDER");
    OkHttpClient.Builder clientBuilder =
        new OkHttpClient.Builder().followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(2, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(tokenInterceptor)
            .authenticator((route, response) -> {
              // OkHttp calls this on a 401. If the rejected request already carried an
              // Authorization header, returning null stops retrying and hands the 401 back to the
              // caller. Each request therefore gets at most one retry with the Basic credentials.
              if (response.request().header("Authorization") != null) {
                return null; // Give up, we've already attempted to authenticate.
              }
              Timber.d("Authenticating for response: %s", response);
              Timber.d("Challenges: %s", response.challenges());
              return response.request()
                  .newBuilder()
                  .header("Authorization", credentials)
                  .build();
            });

    return clientBuilder.build();
  }

  private OkHttpClient createCommonClient(Context context, AuthApiService authApiService,
      TokenRepository tokenRepository, ILogFileService logFileService) {
    GzipRequestInterceptor gzipRequestInterceptor = new GzipRequestInterceptor();

    HttpLoggingInterceptor loggingInterceptorCommonClient = new HttpLoggingInterceptor(
        message -> logFileService.logMessage("APIC", message)).setLevel(Level.BASIC);

    AuthenticationInterceptor authenticationInterceptServiceClient =
        new AuthenticationInterceptor(tokenRepository);
    // Application interceptors run in the order added, so the gzip step and then the Bearer header
    // are applied before the network. The network interceptor logs to the log file under tag APIC
    // and sees each request as actually sent, including redirects and retries.
    OkHttpClient.Builder clientBuilder =
        new okhttp3.OkHttpClient.Builder().followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(2, TimeUnit.MINUTES)
            .addNetworkInterceptor(loggingInterceptorCommonClient)
            .addInterceptor(gzipRequestInterceptor)
            .addInterceptor(authenticationInterceptServiceClient)
            .authenticator(new TokenAuthenticator(context, authApiService, tokenRepository));

    return clientBuilder.build();
  }

  /**
   * Same shape as the common client, but for slow uploads: 140-second write and read timeouts and
   * a three-minute connect timeout. It has no gzip interceptor, and it logs both to the log file
   * at network level and to Timber at application level.
   */
  private OkHttpClient createEmailUploadClient(Context context,
      AuthApiService authApiService, TokenRepository tokenRepository,
      ILogFileService logFileService) {
    HttpLoggingInterceptor loggingInterceptorCommonClient = new HttpLoggingInterceptor(
        message -> logFileService.logMessage("APIC", message)).setLevel(Level.BASIC);
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
      Timber.d(message);
    });
    loggingInterceptor.setLevel(Level.BASIC);

    AuthenticationInterceptor authenticationInterceptServiceClient =
        new AuthenticationInterceptor(tokenRepository);
    OkHttpClient.Builder okHttpClientBuilder =
        new OkHttpClient.Builder().followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .writeTimeout(140, TimeUnit.SECONDS)
            .readTimeout(140, TimeUnit.SECONDS)
            .connectTimeout(3, TimeUnit.MINUTES)
            .addNetworkInterceptor(loggingInterceptorCommonClient)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(authenticationInterceptServiceClient)
            .authenticator(new TokenAuthenticator(context, authApiService, tokenRepository));
    return okHttpClientBuilder.build();
  }

  /**
   * Inspects every response of the auth client and stores whatever tokens its JSON body carries,
   * leaving the response itself unchanged.
   */
  static final class TokenInterceptor implements Interceptor {

    private final TokenRepository tokenRepository;

    TokenInterceptor(TokenRepository tokenRepository) {
      this.tokenRepository = tokenRepository;
    }

    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
      Response response = chain.proceed(chain.request());
      ResponseBody responseBody = response.body();
      BufferedSource source = responseBody.source();
      // Requesting Long.MAX_VALUE bytes buffers the whole body. Reading a clone of that buffer
      // leaves the original bytes unread, so the Retrofit converter downstream still receives the
      // full body.
      source.request(Long.MAX_VALUE);
      Buffer buffer = source.buffer();

      Charset charset = Charset.forName("UTF-8");
      MediaType contentType = responseBody.contentType();
      // The charset falls back to UTF-8 both when there is no Content-Type and when the
      // Content-Type names no charset.
      if (contentType != null) charset = contentType.charset(Charset.forName("UTF-8"));
      String bodyString = buffer.clone().readString(charset);
      // Only keys that are present get saved. A body with access_token alone updates that token
      // and leaves the stored refresh token as it was. A body that is not a JSON object, an empty
      // one included, throws JSONException, which is printed and otherwise ignored.
      try {
        JSONObject jsonObject = new JSONObject(bodyString);
        if (jsonObject.has("access_token")) {
          String accessToken = jsonObject.getString("access_token");
          tokenRepository.saveAccessToken(accessToken);
        }
        if (jsonObject.has("refresh_token")) {
          String refreshToken = jsonObject.getString("refresh_token");
          tokenRepository.saveRefreshToken(refreshToken);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return response;
    }
  }

  /**
   * Handles 401 responses of the common and upload clients. It retries with a newer stored token
   * if there is one, and otherwise refreshes the token through the auth service.
   */
  private static final class TokenAuthenticator implements Authenticator {

    // Shared by the common and upload authenticators so only one refresh runs at a time.
    private static final Object REFRESH_LOCK = new Object();

    private final AuthApiService service;
    private final TokenRepository repository;
    private final Context context;

    TokenAuthenticator(Context context, AuthApiService service,
        TokenRepository repository) {
      this.service = service;
      this.repository = repository;
      this.context = context;
    }

    /**
     * Runs on the OkHttp thread that got the 401. It blocks until the logout completes, then
     * starts DrawerActivity with the logout menu item. The new-task flag lets startActivity work
     * from a context that is not an Activity, and clear-task drops the existing back stack.
     */
    private void delayedOpenLoginScreen() {
      repository.userLogOut().blockingGet();

      Intent intent = new Intent(context, DrawerActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra(Consts.EXTRA_OPEN_MENU_ITEM, Consts.LOGOUT);
      context.startActivity(intent);
    }

    @Nullable @Override
    public final Request authenticate(@NonNull Route route, @NonNull Response response)
        throws IOException {
      synchronized (REFRESH_LOCK) {
        // With no refresh token there is nothing to refresh, so null returns the 401 to the caller
        // without logging out.
        if (TextUtils.isEmpty(repository.getRefreshToken())) {
          return null;
        }
        // If another request already refreshed the token, retry with it instead of refreshing.
        String storedToken = repository.getAccessToken();
        // Example: the stored token is new and the failed request sent Bearer old, so the request
        // is retried with Bearer new and no refresh call is made. If the request sent Bearer new,
        // the stored token itself was rejected, and the code falls through to refresh.
        String storedBearer = String.format(HEADER_AUTHORIZATION_BEARER_VALUE, storedToken);
        if (!TextUtils.isEmpty(storedToken)
            && !storedBearer.equals(response.request().header(HEADER_AUTHORIZATION))) {
          return response.request()
              .newBuilder()
              .header(HEADER_AUTHORIZATION, storedBearer)
              .build();
        }
        // execute() runs the refresh synchronously while the lock is held. The call goes through
        // the auth client, so its TokenInterceptor has already saved any access_token and
        // refresh_token in the reply before the body is parsed below. That interceptor is where a
        // new refresh token gets stored.
        retrofit2.Response<ResponseBody> responseTrail =
            service.refreshTokenForInterceptor("refresh_token", repository.getRefreshToken())
                .execute();

        String newAccessToken = "";
        // Any non-2xx refresh reply is treated as a rejected session: the user is logged out, and
        // null gives the original 401 back to its caller.
        if (!responseTrail.isSuccessful()) {
          delayedOpenLoginScreen();
          return null;
        }

        ResponseBody responseBodyTrails = responseTrail.body();
        // Starting from the stored token means a reply without access_token, or one that fails to
        // parse, still produces a retry with the current Bearer value. If that retry is rejected
        // too, OkHttp calls this method again.
        String accessToken = repository.getAccessToken();
        try {
          JSONObject jsonObject = new JSONObject(responseBodyTrails.string());
          if (jsonObject.has("access_token")) {
            newAccessToken = jsonObject.getString("access_token");
            accessToken = newAccessToken;
            repository.saveAccessToken(accessToken);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return response.request()
            .newBuilder()
            .header(HEADER_AUTHORIZATION,
                String.format(HEADER_AUTHORIZATION_BEARER_VALUE, accessToken))
            .build();
      }
    }
  }

  /**
   * Sets the Authorization header from the token stored at the moment the request enters the
   * chain, replacing any such header the caller set.
   */
  private static class AuthenticationInterceptor implements Interceptor {

    private TokenRepository tokenRepository;

    AuthenticationInterceptor(TokenRepository tokenRepository) {
      super();
      this.tokenRepository = tokenRepository;
    }

    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Request.Builder builder = request.newBuilder();
      builder.header(HEADER_AUTHORIZATION,
          String.format(HEADER_AUTHORIZATION_BEARER_VALUE, tokenRepository.getAccessToken()));
      return chain.proceed(builder.build());
    }
  }
}
