/*
 * Shows saved history entries as RecyclerView rows. Each entry is one string split by
 * HistoryManager.DIVIDER into format, message, note and date, and its icon is chosen from the
 * format and, for QR codes, from the content. A tap opens the matching result screen in view-only
 * mode. A long press turns on selection through the SelectionManager, and checkbox clicks update
 * the selection and the title of the hosting activity. The activity passed in must be a
 * HistoryActivity, because both selection listeners cast to it.
 */
package grant.code.scanner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;
import grant.code.scanner.ScannedResult;
import grant.code.scanner.ScannedResult_qrcode;
import grant.code.scanner.manager.HistoryManager;
import grant.code.scanner.manager.SelectionManager;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Replaced wholesale by set_history_list; list indexes double as selection keys, passed to
     * SelectionManager as strings.
     */
    public List<String> code_list;
    public SelectionManager selectionManager;
    Context context;
    Activity activity;

    public HistoryAdapter(Context context, Activity activity, List<String> code_list) {
        this.code_list = code_list;
        this.context = context;
        this.activity = activity;
        selectionManager = new SelectionManager(this, context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Positions past the end of the list are the three padding rows added by getItemCount.
        // They are bound invisible, so they take up space but show no content.
        if (position < code_list.size()) {
            holder.parent_layout.setVisibility(View.VISIBLE);
            // Each entry must split into at least four fields, or the indexing below throws; any
            // extra fields are ignored. For example, QR_CODE, hello, a note and a date joined by
            // the divider give format QR_CODE and message hello.
            final String[] result = code_list.get(position).split(HistoryManager.DIVIDER);
            String format = result[0];
            String message = result[1];
            String note = result[2];
            String date = result[3];

            // update checked status
            selectionManager.updateCheckedStatus(holder, String.valueOf(position));

            setDataToViews(format, message, holder.message, holder.imageView);
            holder.note.setText(note);
            holder.date.setText(date);
            holder.format.setText(format);

            holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              // While selection mode is on, a tap does nothing, so
                                                              // entries open only outside selection.
                                                              if (!selectionManager.isSelectionEnabled()){
                                                                  viewCode(format, message, date, note);
                                                              }
                                                          }
                                                      }
            );

            holder.parent_layout.setOnLongClickListener(view -> {
                // A long press enables selection starting from this row's checkbox and resets the
                // title count to 0. Returning true consumes the press, so no normal click follows.
                selectionManager.enableSelection(holder.checkBox);
                ((HistoryActivity) activity).updateTitle("0");
                return true;
            });

            holder.checkBox.setOnClickListener(view -> {
                // The listener keeps the position from this bind and keys the selection by that
                // position string and the entry text. The title then shows the new selected count.
                selectionManager.update_checked_image(String.valueOf(position), code_list.get(position), holder.checkBox.isChecked());
                ((HistoryActivity) activity).updateTitle(selectionManager.getSelectedImageSize()+"");
            });

        } else {
            holder.parent_layout.setVisibility(View.INVISIBLE);
        }
    }

    public void set_history_list(List<String> code_list) {
        // Only swaps the reference; the RecyclerView shows nothing new until the caller sends a
        // notify call.
        this.code_list = code_list;
    }

    @Override
    public int getItemCount() {
        // Adds three rows beyond the data, bound as invisible placeholders; an empty list still
        // yields 3 rows.
        return code_list.size() + 3;
    }

    public void setDataToViews(String format, String message, TextView tv, ImageView iv) {
        // Each named format picks a fixed drawable. The linear formats share barcode_img, as does
        // any unknown format through default, and QR_CODE defers to the content-based icon.
        // Matching is case-sensitive, so qr_code falls to default.
        switch (format) {
            case "ITF":
                iv.setImageResource(R.drawable.itf);
                tv.setText(message);
                break;
            case "PDF_417":
                iv.setImageResource(R.drawable.pdf_code);
                tv.setText(message);
                break;
            case "AZTEC":
                iv.setImageResource(R.drawable.aztec);
                tv.setText(message);
                break;
            case "DATA_MATRIX":
                iv.setImageResource(R.drawable.data_matrix);
                tv.setText(message);
                break;
            case "QR_CODE":
                tv.setText(message);
                Qr_codeFormatImage(message, iv);
                break;
            case "CODE_128":
            case "EAN_8":
            case "UPC_A":
            case "UPC_E":
            case "CODE_39":
            case "CODE_93":
            case "EAN_13":
                iv.setImageResource(R.drawable.barcode_img);
                tv.setText(message);
                break;
            default:
                iv.setImageResource(R.drawable.barcode_img);
                tv.setText(message);
                break;
        }
    }

    public void Qr_codeFormatImage(String refString, ImageView imageView) {
        try {
            // ic_text is the fallback. The checks below overwrite it, and a prefix match further
            // down replaces even the web icon.
            imageView.setImageResource(R.drawable.ic_text);

            // The web icon is set only when both URLUtil and the WEB_URL pattern accept the whole
            // string.
            if (URLUtil.isValidUrl(refString)) {
                if (Patterns.WEB_URL.matcher(refString).matches()) {
                    imageView.setImageResource(R.drawable.ic_web);
                }
            }
            // Prefixes are tested in order and case-sensitively, and the first match wins, so
            // mailto:x gets ic_email. A calendar event is detected anywhere in the text because
            // BEGIN:VEVENT is checked with contains.
            if (refString.startsWith("tel:")) {
                try {
                    imageView.setImageResource(R.drawable.ic_phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (refString.startsWith("mailto:")) {
                try {
                    imageView.setImageResource(R.drawable.ic_email);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (refString.startsWith("sms:")) {
                try {
                    imageView.setImageResource(R.drawable.ic_sms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (refString.startsWith("MECARD:")) {
                try {
                    imageView.setImageResource(R.drawable.ic_contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (refString.startsWith("geo:")) {
                try {
                    imageView.setImageResource(R.drawable.ic_geo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (refString.startsWith("WIFI:")) {
                try {
                    imageView.setImageResource(R.drawable.ic_wifi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (refString.contains("BEGIN:VEVENT")) {
                try {
                    imageView.setImageResource(R.drawable.ic_calendar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView message, note, format, date;
        public ImageView imageView;
        public RelativeLayout parent_layout;
        public CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.history_icon);
            this.format = itemView.findViewById(R.id.format);
            this.date = itemView.findViewById(R.id.date);
            this.message = itemView.findViewById(R.id.message);
            this.note = itemView.findViewById(R.id.note);
            this.parent_layout = itemView.findViewById(R.id.parent_layout);
            this.checkBox = itemView.findViewById(R.id.image_checkbox);
        }
    }

    /**
     * Opens a stored entry with disable_save true and passes the note as label and the stored date
     * rather than today's. Unlike showResult in the scanner, the QR_CODE check here is
     * case-sensitive.
     */
    void viewCode(String format, String result, String date, String label) {
        if(format.equals("QR_CODE")) {
            Intent intent = new Intent(context, ScannedResult_qrcode.class);
            intent.putExtra("result", result);
            intent.putExtra("format", format);
            intent.putExtra("generated", false);
            intent.putExtra("disable_save", true);
            intent.putExtra("label", label);
            intent.putExtra("date", date);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, ScannedResult.class);
            intent.putExtra("result", result);
            intent.putExtra("format", format);
            intent.putExtra("generated", false);
            intent.putExtra("disable_save", true);
            intent.putExtra("label", label);
            intent.putExtra("date", date);
            context.startActivity(intent);
        }
    }
}
