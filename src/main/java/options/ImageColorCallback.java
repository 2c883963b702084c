package options;

import grant.code.scanner.manager.DialogManager;

/**
 * The colour callback of the export and share dialogs' colour fields: modes 10 and 12 set the
 * foreground colour, 11 and 13 the background colour of the image to render.
 */
public final class ImageColorCallback implements DialogManager.individualColor {
    private final int mode;

    public ImageColorCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void getColor(int color) {
        switch (mode) {
            case 10:
            case 12:
                DialogManager.fnt_color = color;
                break;
            default:
                DialogManager.bck_color = color;
        }
    }
}
