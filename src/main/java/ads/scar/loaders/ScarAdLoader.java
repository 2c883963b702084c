/*
 * Base class for SCAR ad loaders. load turns the stored QueryInfo and record into an AdRequest and
 * passes it to the subclass's doLoad. When there is no QueryInfo, load reports an error through
 * the handler instead. Subclasses supply doLoad and can use config and listener to report their
 * own errors.
 */
package ads.scar.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import app.wifi.billing.DispatchListener;
import app.model.AdLoadDelegate;
import app.model.AdLoader;
import app.model.ParsedRecord;

public abstract class ScarAdLoader implements AdLoader {
    public final ParsedRecord config;
    public final QueryInfo queryInfo;
    public final c_2 listener;

    public ScarAdLoader(Context context, ParsedRecord parsedRecord, QueryInfo queryInfo, c_2 errorHandler) {
        this.config = parsedRecord;
        this.queryInfo = queryInfo;
        this.listener = errorHandler;
    }

    public abstract void doLoad(AdRequest adRequest, AdLoadDelegate adLoadDelegate);

    public final void load(DispatchListener dispatchListener) {
        ParsedRecord parsedRecord = this.config;
        QueryInfo queryInfo = this.queryInfo;
        // Without query info no request is built and doLoad never runs; the error is built from
        // the record instead.
        if (queryInfo != null) {
            // The record's getBgColor value becomes the AdInfo ad string, paired with the query
            // info.
            AdInfo adInfo = new AdInfo(queryInfo, parsedRecord.getBgColor());
            doLoad(new AdRequest.Builder().setAdInfo(adInfo).build(), dispatchListener);
            return;
        }
        a_2 error = a_2.b(parsedRecord);
        this.listener.handleError(error);
    }
}
