package app.scanner.ui;

import android.content.Intent;
import android.view.View;

import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.ScannedResultQrCodeActivity;

/**
 * A tap on a history row opens the entry read-only (disable_save), on the QR screen for QR_CODE and
 * on the barcode screen otherwise; while selecting, a tap does nothing.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final String format;
    private final String result;
    private final String date;
    private final String label;

    public ItemClickListener(HistoryAdapter adapter, String format, String result, String date, String label) {
        this.adapter = adapter;
        this.format = format;
        this.result = result;
        this.date = date;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selection.selecting) {
            return;
        }
        Intent intent = new Intent(adapter.context, format.equals("QR_CODE") ? ScannedResultQrCodeActivity.class : ScannedResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("format", format);
        intent.putExtra("generated", false);
        intent.putExtra("disable_save", true);
        intent.putExtra("label", label);
        intent.putExtra("date", date);
        adapter.context.startActivity(intent);
    }
}
