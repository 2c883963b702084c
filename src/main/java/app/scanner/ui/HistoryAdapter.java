/*
 * Binds saved history entries to rows of the history_list layout, giving each row an icon, display
 * text, label, date and format name. onBindViewHolder splits the stored string and sets checkbox
 * visibility and background from the SelectedFilesManager's selecting flag and position-keyed map.
 * It then picks icon and text by format. QR content is classified further by prefix, so phone,
 * mail, SMS, contact, geo, Wi-Fi and calendar payloads show a summary parsed through
 * PreferenceHelper. Click, long-click and checkbox listeners are attached anew on every bind, each
 * given this adapter.
 */
package app.scanner.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import grant.code.scanner.R;

import java.util.HashMap;
import java.util.List;

import app.barcode.SelectedFile;
import app.barcode.SelectedFilesManager;
import app.prefs.PreferenceHelper;
import app.result.calendar.CalendarResult;
import app.result.contact.ContactResult;
import app.result.geo.GeoResult;

/**
 * Recycler adapter for history rows. Each entry in items is one string holding format, content,
 * label and date joined by "_grant", and selection state lives in the SelectedFilesManager built
 * here.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    /**
     * Not final, so the list can be swapped. getItemCount and bind read its current size on every
     * call.
     */
    public List items;
    /**
     * Created once per adapter. Bind reads its selecting flag, its context's resources and its map
     * keyed by row position as text.
     */
    public final SelectedFilesManager selection;
    public final Context context;

    public HistoryAdapter(Context context, FragmentActivity activity, List items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        // The manager is built last, after the other fields are assigned, and receives this
        // adapter and the context.
        this.selection = new SelectedFilesManager(this, context);
    }

    @Override
    public int getItemCount() {
        // Three extra positions follow the entries and are bound invisible. For example, 5 entries
        // give 8 rows, with positions 5 to 7 blank.
        return this.items.size() + 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder instances.
        final HistoryViewHolder contentViewHolder = (HistoryViewHolder) holder;

        if(position < this.items.size() ) {
            holder.itemView.setVisibility(View.VISIBLE);

            // The stored string must hold at least four "_grant"-separated parts, or the reads
            // below throw ArrayIndexOutOfBoundsException. Content that itself contains "_grant"
            // shifts the label and date fields.
            String[] split = ((String) this.items.get(position)).split("_grant");

            final String formatTxt = split[0];
            final String content = split[1];
            final String label = split[2];
            final String date = split[3];
            // Selection is keyed by this string form of the adapter position, not by the entry, so
            // a key follows the row slot.
            final String positionKey = String.valueOf(position);

            SelectedFile file;
            View view = contentViewHolder.itemView;
            CheckBox checkBox = contentViewHolder.checkBox;

            // Every bind sets checkbox visibility and background in both modes, so a recycled view
            // never keeps the previous row's look.
            boolean selecting = this.selection.selecting;
            Resources resources = this.selection.context.getResources();
            HashMap<String, SelectedFile> selectedItems = this.selection.items;

            if(selecting) {
                checkBox.setVisibility(View.VISIBLE);
                view.setBackgroundColor(resources.getColor(R.color.text_default));

                file = selectedItems.get(positionKey);
                // A position missing from the map shows unchecked. The explicit false is needed
                // because a recycled checkbox may still be checked.
                if(file != null && selectedItems.size() != 0) {
                    checkBox.setChecked(file.selected);
                }else {
                    checkBox.setChecked(false);
                }

            }else {
                checkBox.setVisibility(View.GONE);
                view.setBackgroundColor(resources.getColor(R.color.white));
            }

            // The seven linear formats share the barcode icon, as does any unlisted format through
            // the default branch.
            switch (formatTxt) {
                case "EAN_13":
                case "UPC_E":
                case "EAN_8":
                case "UPC_A":
                case "CODE_128":
                case "CODE_39":
                case "CODE_93":
                    Glide.with(this.context).load(R.drawable.barcode_img).into(contentViewHolder.iconView);

                    contentViewHolder.contentText.setText(content);
                    break;
                case "ITF":
                    Glide.with(this.context).load(R.drawable.itf).into(contentViewHolder.iconView);

                    contentViewHolder.contentText.setText(content);
                    break;
                case "DATA_MATRIX":
                    Glide.with(this.context).load(R.drawable.data_matrix).into(contentViewHolder.iconView);

                    contentViewHolder.contentText.setText(content);
                    break;
                case "PDF_417":
                    Glide.with(this.context).load(R.drawable.pdf_code).into(contentViewHolder.iconView);

                    contentViewHolder.contentText.setText(content);
                    break;
                case "AZTEC":
                    Glide.with(this.context).load(R.drawable.aztec).into(contentViewHolder.iconView);

                    contentViewHolder.contentText.setText(content);
                    break;
                case "QR_CODE":
                    // The raw content is set first, so it stays shown whenever a parse below
                    // throws and its catch only prints the trace.
                    contentViewHolder.contentText.setText(content);
                    try {
                        // The generic text icon goes in first. A web URL or a known prefix below
                        // replaces it, and the last matching load wins.
                        // A load still pending from the row this view showed before is cancelled.
                        Glide.with(this.context).clear(contentViewHolder.iconView);
                        contentViewHolder.iconView.setImageResource(R.drawable.ic_text);
                        // A web icon needs both URLUtil and the WEB_URL pattern to accept the
                        // content.
                        if (URLUtil.isValidUrl(content) && Patterns.WEB_URL.matcher(content).matches()) {
                            Glide.with(this.context).load(R.drawable.ic_web).into(contentViewHolder.iconView);
                        }
                        if (content.startsWith("tel:")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_phone).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("mailto:")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_email).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("sms:")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_sms).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }

                        }else if (content.startsWith("MECARD:")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_contact).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("geo:")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_geo).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("WIFI:")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_wifi).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.contains("BEGIN:VEVENT")) {
                            try {
                                Glide.with(this.context).load(R.drawable.ic_calendar).into(contentViewHolder.iconView);
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch(Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The same order of checks as the icon chain picks the display text, so
                        // icon and text agree on the content type.
                        if (content.startsWith("tel:")) {
                            try {
                                // Every "tel:" occurrence is removed. "tel:+15551234" shows
                                // "+15551234", while "tel:" alone leaves an empty number and falls
                                // back to the raw content.
                                String tel = content.replace("tel:", "");

                                if(tel.trim().length() > 0) {
                                    contentViewHolder.contentText.setText(tel);
                                }else {
                                    contentViewHolder.contentText.setText(content);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("mailto:")) {
                            try {
                                // A missing subject or body is left empty.
                                int query = content.indexOf( "?" ), bodyAt = Math.max( content.indexOf( "?body=" ), content.indexOf( "&body=" ) );
                                String email_to = content.substring( content.indexOf( ":" )+1 , query < 0 ? content.length() : query );
                                String email_subject = content.contains( "?subject=" ) ? content.substring( content.indexOf( "?subject=" )+9 , bodyAt < 0 ? content.length() : bodyAt ) : "";
                                String email_message = bodyAt < 0 ? "" : content.substring( bodyAt+6 );

                                String main = email_message + "  " + email_to + " " + email_subject;

                                // Bare "mailto:" yields three spaces here, which trim to empty, so
                                // the raw content is shown instead.
                                if(main.trim().length() > 0) {
                                    contentViewHolder.contentText.setText(main);
                                }else {
                                    contentViewHolder.contentText.setText(content);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("sms:")) {
                            try {
                                // For "sms:123?body=hi" the text becomes "hi  123"; "sms:123" alone
                                // gives an empty body.
                                String sms_number = content.substring( content.indexOf( ":" )+1 , content.contains( "?" ) ? content.indexOf( "?" ) : content.length() );
                                // Only a body introduced by "?body=" is picked up. Anything after
                                // the first "?" is excluded from the number.
                                String sms_message = content.contains( "?body=" ) ? content.substring( content.indexOf( "?body=" )+6 ) : "";
                                contentViewHolder.contentText.setText(sms_message + "  " + sms_number);

                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("MECARD:")) {
                            try {
                                // Name, first phone and organization from the parsed MECARD form
                                // the row text, falling back to the raw content when all are
                                // blank.
                                ContactResult contact = PreferenceHelper.parseMeCard(content);
                                String name = contact.name;
                                String organization = contact.organization;
                                List phones = contact.phones;
                                // A contact with no phones shows none.
                                String rowText = name + "  " + (phones.isEmpty() ? "" : (String) phones.get(0)) + " " + organization;

                                if(rowText.trim().length() > 0) {
                                    contentViewHolder.contentText.setText(rowText);
                                }else {
                                    contentViewHolder.contentText.setText(content);
                                }

                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("geo:")) {
                            try {
                                // Any "?q=" query is cut off before parsing the coordinates
                                String geoUri = content;
                                if(content.contains("?q=")) {
                                    geoUri = content.substring(0, content.indexOf("?q="));
                                }
                                // Only the coordinate part of the URI reaches the parser. Its
                                // latitude and longitude are shown after localized labels.
                                GeoResult geo = PreferenceHelper.parseGeoUri(geoUri);
                                String latitude = this.context.getString(R.string.latitude) + ": " + geo.latitude;
                                String longitude = this.context.getString(R.string.longitude) + " " + geo.longitude;

                                String rowText = latitude + " " + longitude;

                                if(rowText.trim().length() > 0) {
                                    contentViewHolder.contentText.setText(rowText);
                                }else {
                                    contentViewHolder.contentText.setText(content);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.startsWith("WIFI:")) {
                            try {
                                // The secondary value of the parsed Wi-Fi config is shown, or the
                                // raw content when it is blank.
                                String ssid = (String) PreferenceHelper.parseWifiConfig(content).secondary;
                                if(ssid.trim().length() > 0) {
                                    contentViewHolder.contentText.setText(ssid);
                                }else {
                                    contentViewHolder.contentText.setText(content);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (content.contains("BEGIN:VEVENT")) {
                            try {
                                // The slice keeps only the event block, from BEGIN:VEVENT through
                                // the end of END:VEVENT. For a VCALENDAR wrapper, the calendar
                                // header and footer are dropped before parsing.
                                String vevent = content.substring( content.indexOf( "BEGIN:VEVENT" )
                                        , content.indexOf( "END:VEVENT" ) + "END:VEVENT".length());

                                CalendarResult calendar = PreferenceHelper.parseCalendarEvent(vevent);

                                String producer = calendar.producer;
                                String summary = calendar.summary;

                                if(content.contains("PRODID:")) {
                                    // A PRODID in the content overrides the parsed producer. Its
                                    // value runs to BEGIN:VEVENT, so "PRODID:X\nBEGIN:VEVENT"
                                    // gives "X\n" with the line break kept.
                                    producer = content.substring( content.indexOf( "PRODID:" ) + 7
                                            , content.indexOf( "BEGIN:VEVENT" ));
                                }

                                String rowText = producer + "  " + summary;
                                if(rowText.trim().length() > 0) {
                                    contentViewHolder.contentText.setText(rowText);
                                }else {
                                    contentViewHolder.contentText.setText(content);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            // QR content matching none of the prefixes keeps its raw text.
                            contentViewHolder.contentText.setText(content);
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    Glide.with(this.context).load(R.drawable.barcode_img).into(contentViewHolder.iconView);

                    contentViewHolder.contentText.setText(content);
                    break;
            }

            // Label, date and format name are set for every format, after the switch.
            contentViewHolder.labelText.setText(label);
            contentViewHolder.dateText.setText(date);
            contentViewHolder.formatText.setText(formatTxt);

            // New listeners are made on every bind and capture this row's values and position, so
            // a recycled view acts on the entry it currently shows.
            contentViewHolder.itemView.setOnClickListener(new ItemClickListener(this, formatTxt, content, date, label));
            contentViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, contentViewHolder));
            contentViewHolder.checkBox.setOnClickListener(new CheckClickListener(this, position, contentViewHolder));

        }else {
            // INVISIBLE rather than GONE keeps the padding rows' space in the list.
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attach set to false leaves adding the row to RecyclerView itself.
        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_list, viewGroup,false));
    }

}
