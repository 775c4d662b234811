/*
 * One Retrofit Call against URL_BASE_TWO; sort and limit are sent as query strings, and a null
 * value leaves that parameter out of the URL.
 */
package newstructure.networking;

import newstructure.webpages.CategoriesDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Requests of the second API server (base URL_BASE_TWO).
 */
public interface VideoApiClient {

    @GET("categories/{catId}/webpages")
    Call<CategoriesDetail> getWebPages(@Path("catId") String catId, @Query("sort") String sort,
                                       @Query("limit") String limit);
}
