/*
 * Opens the system folder picker from a dialog button; the chosen tree comes back through the
 * supplied ActivityResultLauncher.
 */
package app.barcode;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Kind 0 launches without touching the dialog, while other kinds dismiss it first, as the
 * change-folder button in OutputFolderDialogs uses.
 */
public final class FolderPickListener implements DialogInterface.OnClickListener{private final ActivityResultLauncher launcher;private final int kind;public FolderPickListener(ActivityResultLauncher launcher, int kind){this.kind = kind;this.launcher=launcher;}@Override public final void onClick(DialogInterface dialog,int which){switch (kind) {case 0: launcher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));break;default:dialog.dismiss();launcher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));}}}
