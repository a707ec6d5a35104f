/*
 * Wraps media3's DefaultDataSource.Factory around an OkHttp data source factory, which takes the
 * HTTP factory's client and user agent; createDataSource delegates to it.
 */
package datasource;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

/** media3's DefaultDataSource.Factory over OkHttp, with the user agent of the HTTP factory. */
public final class DataSourceFactory implements DataSource.Factory {
    public final DefaultDataSource.Factory factory;

    public DataSourceFactory(Context context, HttpDataSourceFactory http) {
        // userAgent is read only here, so a later change to it does not reach this factory.
        this.factory = new DefaultDataSource.Factory(context, new OkHttpDataSource.Factory(http.client).setUserAgent(http.userAgent));
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
