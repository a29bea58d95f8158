/*
 * Shows an image read from a temporary PNG, scaled to fit the screen above the toolbars, and lets
 * the user place text items and shape stickers over it on a layer sized to the shown image.
 * onCreate finds the views and gives each button, colour circle, font button and seek bar a
 * listener object built with this activity and an integer code. The edit actions behind those
 * views are handled in those listener classes, which reach back through the public fields, the
 * static textStyler, stickerCanvas and activeSticker, and MergerApplication.activity. The helpers
 * reset panel visibility and button colour resources between actions, imageStickersClicked keeps
 * at most five stickers in its list with the newest in edit mode, and onDestroy recycles the
 * bitmaps and deletes the cache directory; onCreate must run before any helper, as they use the
 * views it finds.
 */
package com.dalladex.pdfmerger;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.mm;

import listeners.StickerOperationListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.MergerApplication;
import app.pdf.ui.PdfEditorClickHandler;
import app.pdf.ui.HighlightSeekBarHandler;
import app.pdf.ui.TextToolClickListener;
import app.pdf.ui.FontToolbarListener;
import app.pdf.ui.ActionClickListener;

import cache.CacheCleaner;

import settings.AppSettings;

import app.textoverlay.CommentFocusListener;
import app.textoverlay.CommentClickListener;
import app.textoverlay.CommentDialog;
import app.textoverlay.DraggableTextView;
import app.textoverlay.EditModeController;

public class PdfFillersActivity extends AppCompatActivity implements View.OnTouchListener {

	/**
	 * Static, so one value is shared by every instance of this activity and other classes can read
	 * the active text item without holding the activity; several helpers below null-check it for
	 * the case where no text is active.
	 */
	public static DraggableTextView textStyler;
	/**
	 * Static layer that holds the sticker views; onCreate sizes it to the fitted image, and
	 * imageStickersClicked adds each new sticker to it, centred and filling it.
	 */
	public static RelativeLayout stickerCanvas;
	/**
	 * The single sticker that imageStickersClicked leaves in edit mode; a newly added sticker
	 * replaces it only after the old one has left edit mode.
	 */
	public static EditModeController activeSticker;
	public RelativeLayout fontPanel;
	public RelativeLayout menuPanel;
	public RelativeLayout backdropLayout;
	public ImageButton rotateButton;
	public HorizontalScrollView fontScroller;
	public ImageButton deleteButton;
	/**
	 * Last bitmap decoded for a sticker, the same object the newest sticker view holds; onDestroy
	 * recycles it.
	 */
	public Bitmap stickerBitmap;
	public ImageButton stickerButton;
	public Uri imageUri;
	public ImageButton colorButton;
	public int screenWidth;
	public ImageButton textButton;
	public int screenHeight;
	public TextView rotateLabel;
	public TextView deleteLabel;
	public float density;
	public TextView menuLabel;
	/**
	 * Passed to each new EditModeController; this class never assigns it, so it holds Java's
	 * default of 0.0f unless other code sets it.
	 */
	public float stickerScale;
	public TextView textLabel;
	public SeekBar strokeSeek;
	public Typeface currentTypeface;
	/**
	 * Read from the temp_position intent extra in onCreate, and 0 when that extra is absent.
	 */
	public int tempPosition;
	public int currentIndex;
	public ImageView imagePreview;
	public Button confirmButton;
	public ProgressDialog progressDialog;
	public Button cancelButton;
	public AdView adView;
	public CommentDialog commentDialog;
	public CircleButton selectorCircleA;
	public CircleButton selectorCircleB;
	public ImageButton boldButton;
	public ImageButton underlineButton;
	public ImageButton alignRightButton;
	public ImageButton alignLeftButton;
	public ImageButton alignCenterButton;
	public ImageButton selectedStickerButton;
	public ImageButton flipHorizontalButton;
	public ImageButton flipVerticalButton;
	public ImageButton rotateLeftButton;
	public ImageButton opacityButton;
	public ImageButton rotateRightButton;
	public TextView labelFont;
	public TextView labelColor;
	public TextView labelSize;
	public TextView labelSpacing;
	public TextView labelAngle;
	public ArrayList<DraggableTextView> textItems;
	/**
	 * Every sticker added by imageStickersClicked, which refuses a new one once five are present;
	 * onActivityResult empties it when a new image arrives.
	 */
	public ArrayList<EditModeController> stickerItems;
	public SeekBar spacingSeek;
	public SeekBar opacitySeek;
	public RelativeLayout colorPanel;
	public RelativeLayout shadowPanel;
	public LinearLayout fontListLayout;
	public LinearLayout colorListLayout;
	public HorizontalScrollView colorScroll;
	public HorizontalScrollView shapeScroll;
	public HorizontalScrollView sizeScroll;
	/**
	 * resetToolButtons clears its background and skips it while it is null.
	 */
	public Button highlightedView;
	public Bitmap sourceBitmap;
	public int lastIndex = 0;
	/**
	 * Captured once, when the activity object is constructed.
	 */
	public final int sdkVersion = android.os.Build.VERSION.SDK_INT;
	/**
	 * While true, apply_format ignores the underline button.
	 */
	public boolean isEditing = false;
	/**
	 * Prefix for sticker drawable names; empty until onCreate sets it to "shape", after which a
	 * sticker button tagged 3 looks up the drawable named shape_3.
	 */
	public String drawablePrefix = "";
	public String pendingText = "";
	/**
	 * Bold state as toggled by apply_format; it flips on each press of the bold button and is not
	 * read back from the text item.
	 */
	public boolean boldEnabled = false;
	// The active text's shadow, kept so the radius bar and the shadow colours each change one part.
	public int shadowRadius;
	public int shadowColor;

	// Lets listeners fall back to the default back behaviour, bypassing the override below.
	public static void performDefaultBackPressed(PdfFillersActivity activity) {
		activity.callSuperOnBackPressed();
	}

	/**
	 * Brings the format buttons in line with the active text: all three alignment buttons first
	 * get resource 2131034952 through mm.tintIcon, then the one matching the text's alignment gets
	 * 2131034935, and the underline and bold buttons get one of the same two by the text's state.
	 * It also copies the text's typeface into currentTypeface, which the bold toggle in
	 * apply_format reapplies.
	 */
	public final void updateAlignmentIcons() {
		mm.tintIcon(this, 2131034952, alignRightButton);
		mm.tintIcon(this, 2131034952, alignCenterButton);
		mm.tintIcon(this, 2131034952, alignLeftButton);

		// textStyler is dereferenced here before the null check further down, so callers must make
		// sure a text item is active.
		int align = textStyler.getAllignmentIntValue();
		ImageButton icon;
		// Alignment code 1 picks the right button, 2 the centre and 3 the left; 0 leaves all three
		// as set above, and any other value sets them again with the same resource, so both of
		// those cases end with no button picked out.
		switch (align) {
			case 0: icon = null; break;
			case 1: icon = alignRightButton; break;
			case 2: icon = alignCenterButton; break;
			case 3: icon = alignLeftButton; break;
			default:
				mm.tintIcon(this, 2131034952, alignRightButton);
				mm.tintIcon(this, 2131034952, alignCenterButton);
				mm.tintIcon(this, 2131034952, alignLeftButton);
				icon = null; break;
		}
		if (icon != null) {
			mm.tintIcon(this, 2131034935, icon);
		}

		if (textStyler != null) {
			// Stored so that a later bold toggle in apply_format applies bold or normal style to
			// this text's face rather than to an older one.
			Typeface tf = textStyler.getTypefaceFonts();
			currentTypeface = tf;
			// An underline value of 0 gets the same resource as the chosen alignment button; any
			// other value gets the one the unchosen alignment buttons got.
			if (textStyler.getUnderlineFind() == 0) {
				mm.tintIcon(this, 2131034935, underlineButton);
			} else {
				mm.tintIcon(this, 2131034952, underlineButton);
			}
			// true gets 2131034935 and false 2131034952, the same pair used for alignment above.
			if (textStyler.getFonttype()) {
				mm.tintIcon(this, 2131034935, boldButton);
			} else {
				mm.tintIcon(this, 2131034952, boldButton);
			}
		}
	}

	/**
	 * Puts all five format buttons on resource 2131034954, a value different from both used by
	 * updateAlignmentIcons; hideEditPanels calls this last among its resets.
	 */
	public final void resetFormatIcons() {
		mm.tintIcon(this, 2131034954, alignRightButton);
		mm.tintIcon(this, 2131034954, alignLeftButton);
		mm.tintIcon(this, 2131034954, alignCenterButton);
		mm.tintIcon(this, 2131034954, boldButton);
		mm.tintIcon(this, 2131034954, underlineButton);
	}

	/**
	 * Sets the rotate and delete buttons and their labels to resource 2131034954; onTouch calls it
	 * and then gives the delete pair a different resource.
	 */
	public final void resetActionIcons() {
		mm.tintIcon(this, 2131034954, rotateButton);
		mm.colorLabel(this, 2131034954, rotateLabel);
		mm.tintIcon(this, 2131034954, deleteButton);
		mm.colorLabel(this, 2131034954, deleteLabel);
	}

	/**
	 * Clears the background of the three optional highlight views and sets every tool label and
	 * the rotate, flip and opacity buttons to resource 2131034954. onCreate calls it right after
	 * those labels and buttons are found and before any highlight view is set, which is why those
	 * three are null-checked and the others are not.
	 */
	public final void resetToolButtons() {
		if (highlightedView != null) {
			highlightedView.setBackgroundResource(0);
		}
		if (selectorCircleB != null) {
			selectorCircleB.setBackgroundResource(0);
		}
		if (selectorCircleA != null) {
			selectorCircleA.setBackgroundResource(0);
		}
		mm.colorLabel(this, 2131034954, labelFont);
		mm.colorLabel(this, 2131034954, labelColor);
		mm.colorLabel(this, 2131034954, labelSize);
		mm.colorLabel(this, 2131034954, labelSpacing);
		mm.colorLabel(this, 2131034954, labelAngle);
		mm.tintIcon(this, 2131034954, rotateRightButton);
		mm.tintIcon(this, 2131034954, rotateLeftButton);
		mm.tintIcon(this, 2131034954, flipHorizontalButton);
		mm.tintIcon(this, 2131034954, flipVerticalButton);
		mm.tintIcon(this, 2131034954, opacityButton);
	}

	/**
	 * Closes every edit panel and scroller, returns tool, format and sticker-button states to
	 * their reset resources, then takes the active text's controls and the active sticker out of
	 * edit mode. Every panel field from onCreate must already be set, as only the highlight views
	 * and the two edit targets are null-checked.
	 */
	public final void hideEditPanels() {
		if (selectedStickerButton != null) {
			selectedStickerButton.setBackgroundResource(0);
		}
		// 8 is View.GONE, so the hidden panels also give up their layout space.
		fontPanel.setVisibility(8);
		fontScroller.setVisibility(8);
		fontListLayout.setVisibility(8);
		hideScrollViews();
		resetToolButtons();
		resetFormatIcons();
		if (textStyler != null) {
			textStyler.setControlItemsHidden(true);
		}
		if (activeSticker != null) {
			activeSticker.setInEdit(false);
		}
	}

	/**
	 * Deletes a file, or a directory depth-first with its contents, returning true only when
	 * everything it tried is gone. It stops at the first child that fails and returns false,
	 * leaving later children in place; null, or a path that is neither a file nor a directory,
	 * such as one that does not exist, also gives false. An empty directory skips the loop and is
	 * deleted at once.
	 */
	public final boolean deleteRecursively(File file) {
		if (file != null && file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				if (!deleteRecursively(new File(file, children[i]))) {
					return false;
				}
			}
			// The children are gone by now, which File.delete needs, since it fails on a directory
			// that still has entries.
			return file.delete();
		} else if (file != null && file.isFile()) {
			return file.delete();
		}
		return false;
	}

	public final void hideScrollViews() {
		colorScroll.setVisibility(8);
		shapeScroll.setVisibility(8);
		colorListLayout.setVisibility(8);
		sizeScroll.setVisibility(8);
		colorPanel.setVisibility(8);
		shadowPanel.setVisibility(8);
	}

	/**
	 * Returns true only when the top activity of the most recent running task belongs to another
	 * package; an empty task list or any exception gives false.
	 */
	public final boolean isAppInBackground(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()
					&& !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		} catch (Exception ignored) {
		}
		return false;
	}

	/**
	 * Writes the bitmap as temp_img.png in the app's private Pdf Merger directory after deleting
	 * the plain files already there, and returns the directory path, not the file path. onCreate
	 * reads the image back from the directory passed as the crop_image extra joined with that same
	 * file name, so the two names must stay in step. Write failures are only printed, so a path
	 * comes back whether or not the file was written.
	 */
	public final String saveTempBitmap(Bitmap bitmap) {
		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		File directory = cw.getDir("Pdf Merger", MODE_PRIVATE);
		// Removes direct entries only; File.delete fails on any subdirectory that still has
		// contents, and that result is ignored.
		if (directory.isDirectory()) {
			for (String child : directory.list()) {
				new File(directory, child).delete();
			}
		}
		File dir = cw.getDir("Pdf Merger", MODE_PRIVATE);
		File path = new File(dir, "temp_img.png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			// PNG is lossless, so the quality value of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the stream is released even when compress throws.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Handles the alignment, bold and underline buttons by view id, doing nothing when no text
	 * item is active. The three alignment ids are those onCreate assigns to alignRightButton,
	 * alignCenterButton and alignLeftButton, and 5, 17 and 3 are the values of Android's
	 * Gravity.RIGHT, Gravity.CENTER and Gravity.LEFT.
	 */
	public void apply_format(View v) {
		if (textStyler == null) {
			return;
		}
		if (v.getId() == 2131297100) {
			textStyler.setText_Allignment(5);
		} else if (v.getId() == 2131296497) {
			textStyler.setText_Allignment(17);
		} else if (v.getId() == 2131296823) {
			textStyler.setText_Allignment(3);
		} else if (v.getId() == 2131296416) {
			// Toggles bold using Typeface style 1 (BOLD) or 0 (NORMAL). The flag is mirrored into
			// AppSettings.styleMode, so the font buttons keep the style when they change the face.
			if (!boldEnabled) {
				textStyler.applyTypeface(currentTypeface, 1);
				AppSettings.styleMode = 1;
				mm.tintIcon(this, 2131034935, boldButton);
				boldEnabled = true;
			} else {
				boldEnabled = false;
				textStyler.applyTypeface(currentTypeface, 0);
				AppSettings.styleMode = 0;
				mm.tintIcon(this, 2131034953, boldButton);
			}
		} else if (v.getId() == 2131297365 && !isEditing) {
			textStyler.setUnderline(underlineButton);
		}
	}

	/**
	 * Adds a shape sticker for the pressed button. The button's tag joined to drawablePrefix, for
	 * example shape_5 for tag 5, is resolved to a drawable id and decoded, and the sticker gets a
	 * scale range and a starting matrix from the bitmap size. The new view fills stickerCanvas,
	 * joins stickerItems and becomes the one sticker in edit mode, and the pressed button gets
	 * resource 2131165676 as background. With five stickers already present nothing is added and a
	 * toast is shown instead.
	 */
	public void imageStickersClicked(View v) {
		// Before decoding a new bitmap it asks for finalization and collection and deletes the
		// whole cache directory, ignoring any failure; deleteRecursively removes the directory
		// itself as well as its contents.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		try {
			deleteRecursively(getCacheDir());
		} catch (Exception ignored) {
		}
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		// String.valueOf turns a missing tag into the text null, so an untagged button looks up a
		// name such as shape_null.
		String tag = String.valueOf(v.getTag());
		// The check is size below 5, so the list holds at most five stickers.
		if (stickerItems.size() < 5) {
			int resId = getApplicationContext().getResources().getIdentifier(drawablePrefix + "_" + tag, "drawable", getApplicationContext().getPackageName());
			EditModeController stickerView = new EditModeController(stickerScale, getApplicationContext());
			Bitmap iconBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), resId);
			stickerBitmap = iconBitmap;
			int canvasWidth = stickerCanvas.getWidth();
			int canvasHeight = stickerCanvas.getHeight();
			// The sticker's own matrix is reset first, so the scale and move applied below start
			// from identity.
			Matrix matrix = stickerView.matrix;
			matrix.reset();
			stickerView.bitmap = iconBitmap;
			// Half the bitmap's diagonal; a 400x200 image gives hypot(400, 200) / 2, about 223.6.
			stickerView.minDistance = Math.hypot(stickerView.bitmap.getWidth(), stickerView.bitmap.getHeight()) / 2.0;
			// The longer edge chooses the branch, with a tie going to width; the other branch sets
			// the same limits from the height.
			if (stickerView.bitmap.getWidth() >= stickerView.bitmap.getHeight()) {
				// screenWidth / 8 is integer division done before the float cast, so a screenWidth of
				// 805 gives 100, not 100.625. Images whose longer edge is shorter than this keep a
				// minScale of 1.
				float fitEdge = (float) (stickerView.screenWidth / 8);
				if (((float) stickerView.bitmap.getWidth()) < fitEdge) {
					stickerView.minScale = 1.0f;
				} else {
					stickerView.minScale = (fitEdge * 1.0f) / ((float) stickerView.bitmap.getWidth());
				}
				// maxScale enlarges images no wider than the view so they fill it, for example
				// 800/400 = 2.0. Images wider than the view keep 1.0 rather than being shrunk
				// here.
				if (stickerView.bitmap.getWidth() <= stickerView.screenWidth) {
					stickerView.maxScale = (((float) stickerView.screenWidth) * 1.0f) / ((float) stickerView.bitmap.getWidth());
				} else {
					stickerView.maxScale = 1.0f;
				}
			} else {
				float fitEdge2 = (float) (stickerView.screenWidth / 8);
				if (((float) stickerView.bitmap.getHeight()) < fitEdge2) {
					stickerView.minScale = 1.0f;
				} else {
					stickerView.minScale = (fitEdge2 * 1.0f) / ((float) stickerView.bitmap.getHeight());
				}
				if (stickerView.bitmap.getHeight() <= stickerView.screenWidth) {
					stickerView.maxScale = (((float) stickerView.screenWidth) * 1.0f) / ((float) stickerView.bitmap.getHeight());
				} else {
					stickerView.maxScale = 1.0f;
				}
			}
			stickerView.deleteIcon = BitmapFactory.decodeResource(stickerView.getResources(), 2131165601);
			stickerView.rotateIcon = BitmapFactory.decodeResource(stickerView.getResources(), 2131165591);
			stickerView.flipIcon = BitmapFactory.decodeResource(stickerView.getResources(), 2131165435);
			stickerView.scaleIcon = BitmapFactory.decodeResource(stickerView.getResources(), 2131165687);
			// Each corner icon size is a fifth of a decoded icon's size, truncated to int, so a
			// 100x100 icon gives 20x20.
			stickerView.flipIconWidth = (int) (((float) stickerView.rotateIcon.getWidth()) * 0.2f);
			stickerView.flipIconHeight = (int) (((float) stickerView.rotateIcon.getHeight()) * 0.2f);
			stickerView.scaleIconWidth = (int) (((float) stickerView.scaleIcon.getWidth()) * 0.2f);
			stickerView.scaleIconHeight = (int) (((float) stickerView.scaleIcon.getHeight()) * 0.2f);
			int flipWidth = stickerView.flipIcon.getWidth();
			int flipHeight = stickerView.flipIcon.getHeight();
			stickerView.deleteIconWidth = (int) (((float) stickerView.deleteIcon.getWidth()) * 0.2f);
			stickerView.deleteIconHeight = (int) (((float) stickerView.deleteIcon.getHeight()) * 0.2f);
			int bitmapWidth = stickerView.bitmap.getWidth();
			int bitmapHeight = stickerView.bitmap.getHeight();
			stickerView.initialScale = bitmapWidth;
			// Scales about the bitmap centre by the average of minScale and maxScale, halved.
			// Take a 400x200 image and a screenWidth of 800. fitEdge is 100, so minScale is 100/400 =
			// 0.25, and maxScale is 800/400 = 2.0. The factor is (0.25 + 2.0) / 4 = 0.5625,
			// applied around the point (200, 100).
			matrix.postScale((stickerView.minScale + stickerView.maxScale) / 4.0f, (stickerView.minScale + stickerView.maxScale) / 4.0f, (float) (bitmapWidth / 2), (float) (bitmapHeight / 2));
			// Moves the bitmap centre to (screenWidth/4, screenWidth/4) using integer division. With
			// screenWidth 800 and a 400x200 image the offset is (200 - 200, 200 - 100) = (0, 100).
			matrix.postTranslate((float) ((stickerView.screenWidth / 4) - (bitmapWidth / 2)), (float) ((stickerView.screenWidth / 4) - (bitmapHeight / 2)));
			stickerView.invalidate();
			stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
			// -1 for both sizes is MATCH_PARENT, and rule 13 with -1 is CENTER_IN_PARENT set to
			// true, so the sticker view covers stickerCanvas and is centred in it.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
			params.addRule(13, -1);
			stickerCanvas.addView(stickerView, params);
			stickerItems.add(stickerView);
			// The previous sticker leaves edit mode before the new one takes over, so only one
			// sticker stays in edit mode.
			if (activeSticker != null) {
				activeSticker.setInEdit(false);
			}
			activeSticker = stickerView;
			activeSticker.setInEdit(true);
			// Moves the highlight background from the previously pressed sticker button to this
			// one; v must be an ImageButton or the cast throws.
			if (selectedStickerButton != null) {
				selectedStickerButton.setBackgroundResource(0);
			}
			selectedStickerButton = (ImageButton) v;
			selectedStickerButton.setBackgroundResource(2131165676);
		} else {
			// 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this, "Please remove some stickers to add new stickers", 0).show();
		}
	}

	/**
	 * Back hides the menu panel when it is visible (0 is View.VISIBLE) and otherwise shows it
	 * after giving colorButton and menuLabel resource 2131034935. It never finishes the activity;
	 * performDefaultBackPressed is the way to the normal back behaviour.
	 */
	@Override
	public final void onBackPressed() {
		if (menuPanel.getVisibility() == 0) {
			menuPanel.setVisibility(8);
		} else {
			mm.tintIcon(this, 2131034935, colorButton);
			mm.colorLabel(this, 2131034935, menuLabel);
			menuPanel.setVisibility(0);
		}
	}

	/**
	 * Builds the screen in a fixed order: window and layout, banner, shape-circle, text-tool and
	 * font listeners, screen metrics, the comment dialog, the image from the crop_image directory,
	 * fitting that image, then the remaining panels, seek bars and buttons. If the image file
	 * can't be read the activity finishes early, so everything after that point, including
	 * textItems and stickerItems, stays unset.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both flags and mask.
		getWindow().setFlags(1024, 1024);
		setContentView(2131492900);
		// Load the banner only while a network connection is up.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
		if (connectivityManager != null) {
			NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
			if (networks != null) {
				for (int i = 0; i < networks.length; i++) {
					// The first connected network is enough; adView is looked up only here, so it
					// stays null when no network is connected.
					if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
						adView = (AdView) findViewById(2131296403);
						AdRequest.Builder requestConfig = new AdRequest.Builder();
						AdRequest request = requestConfig.build();
						adView.loadAd(request);
						break;
					}
				}
			}
		}
		// Nineteen circles each get a listener built with this activity and a code; the first
		// eighteen share PdfEditorClickHandler with codes 10 to 17 and 19 to 28, and the last uses
		// TextToolClickListener with 0.
		CircleButton shapeCircle1 = (CircleButton) findViewById(2131297162);
		CircleButton shapeCircle2 = (CircleButton) findViewById(2131297173);
		CircleButton shapeCircle3 = (CircleButton) findViewById(2131297174);
		CircleButton shapeCircle4 = (CircleButton) findViewById(2131297175);
		CircleButton shapeCircle5 = (CircleButton) findViewById(2131297176);
		CircleButton shapeCircle6 = (CircleButton) findViewById(2131297177);
		CircleButton shapeCircle7 = (CircleButton) findViewById(2131297178);
		CircleButton shapeCircle8 = (CircleButton) findViewById(2131297179);
		CircleButton shapeCircle9 = (CircleButton) findViewById(2131297180);
		CircleButton shapeCircle10 = (CircleButton) findViewById(2131297163);
		CircleButton shapeCircle11 = (CircleButton) findViewById(2131297164);
		CircleButton shapeCircle12 = (CircleButton) findViewById(2131297165);
		CircleButton shapeCircle13 = (CircleButton) findViewById(2131297166);
		CircleButton shapeCircle14 = (CircleButton) findViewById(2131297167);
		CircleButton shapeCircle15 = (CircleButton) findViewById(2131297168);
		CircleButton shapeCircle16 = (CircleButton) findViewById(2131297169);
		CircleButton shapeCircle17 = (CircleButton) findViewById(2131297170);
		CircleButton shapeCircle18 = (CircleButton) findViewById(2131297171);
		CircleButton shapeCircle19 = (CircleButton) findViewById(2131297172);
		shapeCircle1.setOnClickListener(new PdfEditorClickHandler(this, 10));
		shapeCircle2.setOnClickListener(new PdfEditorClickHandler(this, 11));
		shapeCircle3.setOnClickListener(new PdfEditorClickHandler(this, 12));
		shapeCircle4.setOnClickListener(new PdfEditorClickHandler(this, 13));
		shapeCircle5.setOnClickListener(new PdfEditorClickHandler(this, 14));
		shapeCircle6.setOnClickListener(new PdfEditorClickHandler(this, 15));
		shapeCircle7.setOnClickListener(new PdfEditorClickHandler(this, 16));
		shapeCircle8.setOnClickListener(new PdfEditorClickHandler(this, 17));
		shapeCircle9.setOnClickListener(new PdfEditorClickHandler(this, 19));
		shapeCircle10.setOnClickListener(new PdfEditorClickHandler(this, 20));
		shapeCircle11.setOnClickListener(new PdfEditorClickHandler(this, 21));
		shapeCircle12.setOnClickListener(new PdfEditorClickHandler(this, 22));
		shapeCircle13.setOnClickListener(new PdfEditorClickHandler(this, 23));
		shapeCircle14.setOnClickListener(new PdfEditorClickHandler(this, 24));
		shapeCircle15.setOnClickListener(new PdfEditorClickHandler(this, 25));
		shapeCircle16.setOnClickListener(new PdfEditorClickHandler(this, 26));
		shapeCircle17.setOnClickListener(new PdfEditorClickHandler(this, 27));
		shapeCircle18.setOnClickListener(new PdfEditorClickHandler(this, 28));
		shapeCircle19.setOnClickListener(new TextToolClickListener(this, 0));
		// Across onCreate each PdfEditorClickHandler code from 0 to 29 and each
		// TextToolClickListener code from 0 to 29 goes to exactly one view, and
		// FontToolbarListener codes 0 to 27 likewise.
		findViewById(2131296435).setOnClickListener(new TextToolClickListener(this, 22));
		findViewById(2131296445).setOnClickListener(new TextToolClickListener(this, 23));
		findViewById(2131296455).setOnClickListener(new TextToolClickListener(this, 24));
		findViewById(2131296461).setOnClickListener(new TextToolClickListener(this, 25));
		findViewById(2131296462).setOnClickListener(new TextToolClickListener(this, 26));
		findViewById(2131296463).setOnClickListener(new TextToolClickListener(this, 27));
		findViewById(2131296464).setOnClickListener(new TextToolClickListener(this, 28));
		findViewById(2131296465).setOnClickListener(new TextToolClickListener(this, 29));
		// These font buttons get their listeners here and their typefaces further down; the two
		// with FontToolbarListener codes 6 and 7 are hidden later and get no typeface.
		findViewById(2131296466).setOnClickListener(new FontToolbarListener(this, 0));
		findViewById(2131296436).setOnClickListener(new FontToolbarListener(this, 1));
		findViewById(2131296437).setOnClickListener(new FontToolbarListener(this, 3));
		findViewById(2131296438).setOnClickListener(new FontToolbarListener(this, 4));
		findViewById(2131296439).setOnClickListener(new FontToolbarListener(this, 5));
		findViewById(2131296440).setOnClickListener(new FontToolbarListener(this, 6));
		findViewById(2131296441).setOnClickListener(new FontToolbarListener(this, 7));
		findViewById(2131296442).setOnClickListener(new FontToolbarListener(this, 8));
		findViewById(2131296443).setOnClickListener(new FontToolbarListener(this, 9));
		findViewById(2131296444).setOnClickListener(new FontToolbarListener(this, 10));
		findViewById(2131296446).setOnClickListener(new FontToolbarListener(this, 11));
		findViewById(2131296447).setOnClickListener(new FontToolbarListener(this, 12));
		findViewById(2131296448).setOnClickListener(new FontToolbarListener(this, 14));
		findViewById(2131296449).setOnClickListener(new FontToolbarListener(this, 15));
		findViewById(2131296450).setOnClickListener(new FontToolbarListener(this, 16));
		findViewById(2131296451).setOnClickListener(new FontToolbarListener(this, 17));
		findViewById(2131296452).setOnClickListener(new FontToolbarListener(this, 18));
		findViewById(2131296453).setOnClickListener(new FontToolbarListener(this, 19));
		findViewById(2131296454).setOnClickListener(new FontToolbarListener(this, 20));
		findViewById(2131296456).setOnClickListener(new FontToolbarListener(this, 21));
		findViewById(2131296457).setOnClickListener(new FontToolbarListener(this, 22));
		findViewById(2131296458).setOnClickListener(new FontToolbarListener(this, 23));
		findViewById(2131296459).setOnClickListener(new FontToolbarListener(this, 24));
		findViewById(2131296460).setOnClickListener(new FontToolbarListener(this, 25));
		// screenWidth, screenHeight and density feed the image fit below.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		density = getResources().getDisplayMetrics().density;
		rotateButton = (ImageButton) findViewById(2131297330);
		RelativeLayout headerLayout = (RelativeLayout) findViewById(2131297398);
		RelativeLayout footerLayout = (RelativeLayout) findViewById(2131297350);
		confirmButton = (Button) findViewById(2131297412);
		cancelButton = (Button) findViewById(2131296958);
		imagePreview = (ImageView) findViewById(2131296766);
		deleteButton = (ImageButton) findViewById(2131297206);
		colorButton = (ImageButton) findViewById(2131296392);
		textButton = (ImageButton) findViewById(2131296628);
		textLabel = (TextView) findViewById(2131296639);
		menuLabel = (TextView) findViewById(2131296398);
		colorButton.setColorFilter(getResources().getColor(2131034953));
		LinearLayout toolsLayout = (LinearLayout) findViewById(2131296856);
		stickerButton = (ImageButton) findViewById(2131296769);
		menuPanel = (RelativeLayout) findViewById(2131296689);
		strokeSeek = (SeekBar) findViewById(2131297208);
		fontPanel = (RelativeLayout) findViewById(2131297150);
		backdropLayout = (RelativeLayout) findViewById(2131296857);
		rotateLabel = (TextView) findViewById(2131297331);
		deleteLabel = (TextView) findViewById(2131297207);
		TextView stickerLabel = (TextView) findViewById(2131296770);
		stickerCanvas = (RelativeLayout) findViewById(2131297103);
		fontScroller = (HorizontalScrollView) findViewById(2131297275);
		LinearLayout fontsLayout = (LinearLayout) findViewById(2131296838);
		// The comment dialog is fully built here, with a full-screen translucent theme, its views
		// found and its listeners set, and is kept in commentDialog.
		CommentDialog dialog = new CommentDialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.getWindow().addFlags(1024);
		// setSoftInputMode replaces the whole mode, so once the later call with 4,
		// SOFT_INPUT_STATE_VISIBLE, runs, the value 32 set here no longer applies.
		dialog.getWindow().setSoftInputMode(32);
		dialog.setContentView(2131492930);
		dialog.doneButton = (ImageButton) dialog.findViewById(2131296483);
		dialog.cancelButton = (ImageButton) dialog.findViewById(2131297159);
		dialog.editText = (EditText) dialog.findViewById(2131297309);
		dialog.getWindow().setSoftInputMode(4);
		dialog.inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// 2 is InputMethodManager.SHOW_FORCED; the window token comes from the dialog's text
		// field.
		dialog.inputMethodManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
		dialog.editText.requestFocus();
		// Focus is requested on the field twice, with the focus listener set between the two
		// calls.
		dialog.editText.setOnFocusChangeListener(new CommentFocusListener(dialog, 0));
		dialog.editText.requestFocus();
		dialog.editText.setPressed(true);
		EditText commentInput = dialog.editText;
		// Puts the cursor at the end of the current text, which is position 0 for a new, empty
		// field.
		commentInput.setSelection(commentInput.getText().length());
		// Both buttons share CommentClickListener and differ only by code, 1 for cancel and 0 for
		// done.
		dialog.cancelButton.setOnClickListener(new CommentClickListener(dialog, 1));
		dialog.doneButton.setOnClickListener(new CommentClickListener(dialog, 0));
		dialog.editText.setHint("Comment.........");
		commentDialog = dialog;
		// A missing crop_image extra gives null, and a File with a null parent uses the child name
		// alone, so the open fails and the catch below closes the screen.
		String imageDir = getIntent().getStringExtra("crop_image");
		tempPosition = getIntent().getIntExtra("temp_position", 0);
		try {
			File file = new File(imageDir, "temp_img.png");
			FileInputStream in = new FileInputStream(file);
			sourceBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Returning right after finish leaves the rest of the setup undone.
			finish();
			return;
		}
		// Fit the image into the screen area above the toolbars, keeping its aspect ratio.
		Bitmap scaled = sourceBitmap;
		int maxWidth = screenWidth;
		// The fit box is the full screen width by the screen height minus 120 dp; with 1080x1920
		// pixels at density 3 it is 1080x1560.
		int maxHeight = (int) (screenHeight - density * 120.0F);
		try {
			int width = scaled.getWidth();
			int height = scaled.getHeight();
			float targetWidth = maxWidth;
			float targetHeight = maxHeight;
			// When the size already equals the box the ratios are skipped, and the scale call
			// below makes a copy at the same size.
			if (height != maxHeight || width != maxWidth) {
				float sourceWidth = width;
				float ratio = targetWidth / sourceWidth;
				float sourceHeight = height;
				float heightRatio = targetHeight / sourceHeight;
				// Takes the smaller of the two ratios, falling to the height ratio on a tie, so
				// the image fits both ways. A 2000x1000 image in a 1080x1560 box gives ratios 0.54
				// and 1.56 and becomes 1080x540; a 500x1000 image gives 2.16 and 1.56 and grows to
				// 780x1560.
				if (!(ratio < heightRatio)) {
					ratio = heightRatio;
				}
				targetWidth = sourceWidth * ratio;
				targetHeight = ratio * sourceHeight;
			}
			// The float sizes are truncated by the int casts; any exception leaves sourceBitmap at
			// its decoded size.
			scaled = Bitmap.createScaledBitmap(scaled, (int) targetWidth, (int) targetHeight, true);
		} catch (Exception ignored) {
		}
		sourceBitmap = scaled;
		// The sticker layer and the preview take the fitted image's exact size, so both cover the
		// same area.
		stickerCanvas.getLayoutParams().width = sourceBitmap.getWidth();
		stickerCanvas.getLayoutParams().height = sourceBitmap.getHeight();
		imagePreview.getLayoutParams().width = sourceBitmap.getWidth();
		imagePreview.getLayoutParams().height = sourceBitmap.getHeight();
		imagePreview.setImageBitmap(sourceBitmap);
		// Must be set before any sticker button is pressed, since imageStickersClicked builds
		// drawable names from it.
		drawablePrefix = "shape";
		confirmButton.setOnClickListener(new PdfEditorClickHandler(this, 8));
		cancelButton.setOnClickListener(new PdfEditorClickHandler(this, 18));
		stickerCanvas.setOnClickListener(new PdfEditorClickHandler(this, 29));
		backdropLayout.setOnClickListener(new TextToolClickListener(this, 10));
		rotateButton.setOnClickListener(new TextToolClickListener(this, 21));
		deleteButton.setOnClickListener(new FontToolbarListener(this, 2));
		stickerButton.setOnClickListener(new FontToolbarListener(this, 13));
		// Range and start value are set before the listener is attached, so the listener is not
		// called for this initial 30 out of 50.
		strokeSeek.setMax(50);
		strokeSeek.setProgress(30);
		strokeSeek.setOnSeekBarChangeListener(new HighlightSeekBarHandler(this, 2));
		textItems = new ArrayList<>();
		stickerItems = new ArrayList<>();
		// Static reference through which other classes reach this instance.
		MergerApplication.activity = this;
		fontListLayout = (LinearLayout) findViewById(2131296836);
		flipHorizontalButton = (ImageButton) findViewById(2131296721);
		flipVerticalButton = (ImageButton) findViewById(2131296503);
		rotateLeftButton = (ImageButton) findViewById(2131296722);
		opacityButton = (ImageButton) findViewById(2131297142);
		rotateRightButton = (ImageButton) findViewById(2131297161);
		labelFont = (TextView) findViewById(2131297304);
		labelColor = (TextView) findViewById(2131297305);
		labelSize = (TextView) findViewById(2131297306);
		labelSpacing = (TextView) findViewById(2131297307);
		labelAngle = (TextView) findViewById(2131297308);
		// Runs here because the labels and the rotate, flip and opacity buttons it uses were found
		// just above; the panels hideScrollViews needs are found only after this point.
		resetToolButtons();
		colorScroll = (HorizontalScrollView) findViewById(2131297181);
		shapeScroll = (HorizontalScrollView) findViewById(2131296723);
		colorListLayout = (LinearLayout) findViewById(2131296726);
		sizeScroll = (HorizontalScrollView) findViewById(2131296559);
		colorPanel = (RelativeLayout) findViewById(2131297083);
		shadowPanel = (RelativeLayout) findViewById(2131297084);
		spacingSeek = (SeekBar) findViewById(2131297311);
		opacitySeek = (SeekBar) findViewById(2131297144);
		rotateRightButton.setOnClickListener(new FontToolbarListener(this, 27));
		rotateLeftButton.setOnClickListener(new PdfEditorClickHandler(this, 0));
		flipHorizontalButton.setOnClickListener(new PdfEditorClickHandler(this, 1));
		flipVerticalButton.setOnClickListener(new PdfEditorClickHandler(this, 2));
		opacityButton.setOnClickListener(new PdfEditorClickHandler(this, 3));
		// Both seek bars get the same colour resource on track and thumb, with SRC_IN so the
		// filter colour replaces the drawable's own colour while its shape is kept.
		Drawable progressDrawable = opacitySeek.getProgressDrawable();
		int tintColor = getResources().getColor(2131034953);
		PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
		progressDrawable.setColorFilter(tintColor, mode);
		opacitySeek.getThumb().setColorFilter(getResources().getColor(2131034953), mode);
		opacitySeek.setOnSeekBarChangeListener(new HighlightSeekBarHandler(this, 0));
		spacingSeek.getProgressDrawable().setColorFilter(getResources().getColor(2131034953), mode);
		spacingSeek.getThumb().setColorFilter(getResources().getColor(2131034953), mode);
		spacingSeek.setOnSeekBarChangeListener(new HighlightSeekBarHandler(this, 1));
		// These are the buttons apply_format recognises by id; their listeners use
		// PdfEditorClickHandler codes 4 to 7 and 9.
		alignRightButton = (ImageButton) findViewById(2131297100);
		alignLeftButton = (ImageButton) findViewById(2131296823);
		alignCenterButton = (ImageButton) findViewById(2131296497);
		boldButton = (ImageButton) findViewById(2131296416);
		underlineButton = (ImageButton) findViewById(2131297365);
		alignRightButton.setOnClickListener(new PdfEditorClickHandler(this, 5));
		alignLeftButton.setOnClickListener(new PdfEditorClickHandler(this, 4));
		alignCenterButton.setOnClickListener(new PdfEditorClickHandler(this, 6));
		boldButton.setOnClickListener(new PdfEditorClickHandler(this, 7));
		underlineButton.setOnClickListener(new PdfEditorClickHandler(this, 9));
		((Button) findViewById(2131296435)).setTypeface(Typeface.createFromAsset(getAssets(), "font/ALGER.TTF"));
		((Button) findViewById(2131296445)).setTypeface(Typeface.createFromAsset(getAssets(), "font/arialbd.ttf"));
		((Button) findViewById(2131296455))
				.setTypeface(Typeface.createFromAsset(getAssets(), "font/arizonia_regular_0.ttf"));
		((Button) findViewById(2131296461))
				.setTypeface(Typeface.createFromAsset(getAssets(), "font/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
		((Button) findViewById(2131296462)).setTypeface(Typeface.createFromAsset(getAssets(), "font/BELL.TTF"));
		((Button) findViewById(2131296463)).setTypeface(Typeface.createFromAsset(getAssets(), "font/BELLB.TTF"));
		((Button) findViewById(2131296464)).setTypeface(Typeface.createFromAsset(getAssets(), "font/BELLI.TTF"));
		((Button) findViewById(2131296465)).setTypeface(Typeface.createFromAsset(getAssets(), "font/bernhc.TTF"));
		((Button) findViewById(2131296466)).setTypeface(Typeface.createFromAsset(getAssets(), "font/broadw.TTF"));
		((Button) findViewById(2131296436)).setTypeface(Typeface.createFromAsset(getAssets(), "font/brushsci.TTF"));
		((Button) findViewById(2131296437)).setTypeface(Typeface.createFromAsset(getAssets(), "font/castelar.TTF"));
		((Button) findViewById(2131296438))
				.setTypeface(Typeface.createFromAsset(getAssets(), "font/dancingScript-Regular.otf"));
		((Button) findViewById(2131296439)).setTypeface(Typeface.createFromAsset(getAssets(), "font/forte.TTF"));
		if (Build.VERSION.SDK_INT >= 29) {
			findViewById(2131296440).setVisibility(8);
		} else {
			findViewById(2131296440).setVisibility(8);
		}
		// This button and the one hidden just above get listeners earlier but no typeface, since
		// neither is shown.
		findViewById(2131296441).setVisibility(8);
		((Button) findViewById(2131296442)).setTypeface(Typeface.createFromAsset(getAssets(), "font/magnet.TTF"));
		((Button) findViewById(2131296443)).setTypeface(Typeface.createFromAsset(getAssets(), "font/misteral.TTF"));
		((Button) findViewById(2131296444)).setTypeface(Typeface.createFromAsset(getAssets(), "font/rage.TTF"));
		((Button) findViewById(2131296446)).setTypeface(Typeface.createFromAsset(getAssets(), "font/SCRIPTBL.TTF"));
		((Button) findViewById(2131296447)).setTypeface(Typeface.createFromAsset(getAssets(), "font/showg.TTF"));
		((Button) findViewById(2131296448)).setTypeface(Typeface.createFromAsset(getAssets(), "font/Sofia-Regular.otf"));
		((Button) findViewById(2131296449))
				.setTypeface(Typeface.createFromAsset(getAssets(), "font/ufonts.com_matura-mt-script-capitals.ttf"));
		((Button) findViewById(2131296450)).setTypeface(Typeface.createFromAsset(getAssets(), "font/VINERITC.TTF"));
		((Button) findViewById(2131296451)).setTypeface(Typeface.createFromAsset(getAssets(), "font/VIVALDII.TTF"));
		((Button) findViewById(2131296452)).setTypeface(Typeface.createFromAsset(getAssets(), "font/VLADIMIR.TTF"));
		((Button) findViewById(2131296453)).setTypeface(Typeface.createFromAsset(getAssets(), "font/harangton.TTF"));
		((Button) findViewById(2131296454)).setTypeface(Typeface.createFromAsset(getAssets(), "font/GIGI.TTF"));
		((Button) findViewById(2131296456))
				.setTypeface(Typeface.createFromAsset(getAssets(), "font/Mathlete-Bulky.otf"));
		((Button) findViewById(2131296457)).setTypeface(Typeface.createFromAsset(getAssets(), "font/MTCORSVA.TTF"));
		((Button) findViewById(2131296458)).setTypeface(Typeface.createFromAsset(getAssets(), "font/NIAGENG.TTF"));
		((Button) findViewById(2131296459)).setTypeface(Typeface.createFromAsset(getAssets(), "font/BOD_BLAR.TTF"));
		((Button) findViewById(2131296460))
				.setTypeface(Typeface.createFromAsset(getAssets(), "font/mtscriptcapitals.ttf"));
		// Nineteen colour circles share TextToolClickListener with codes 1 to 9 and 11 to 20; code
		// 10 goes to backdropLayout instead.
		CircleButton colorCircle1 = (CircleButton) findViewById(2131296538);
		CircleButton colorCircle2 = (CircleButton) findViewById(2131296539);
		CircleButton colorCircle3 = (CircleButton) findViewById(2131296543);
		CircleButton colorCircle4 = (CircleButton) findViewById(2131296545);
		CircleButton colorCircle5 = (CircleButton) findViewById(2131296547);
		CircleButton colorCircle6 = (CircleButton) findViewById(2131296549);
		CircleButton colorCircle7 = (CircleButton) findViewById(2131296551);
		CircleButton colorCircle8 = (CircleButton) findViewById(2131296553);
		CircleButton colorCircle9 = (CircleButton) findViewById(2131296555);
		CircleButton colorCircle10 = (CircleButton) findViewById(2131296519);
		CircleButton colorCircle11 = (CircleButton) findViewById(2131296521);
		CircleButton colorCircle12 = (CircleButton) findViewById(2131296523);
		CircleButton colorCircle13 = (CircleButton) findViewById(2131296525);
		CircleButton colorCircle14 = (CircleButton) findViewById(2131296527);
		CircleButton colorCircle15 = (CircleButton) findViewById(2131296529);
		CircleButton colorCircle16 = (CircleButton) findViewById(2131296531);
		CircleButton colorCircle17 = (CircleButton) findViewById(2131296533);
		CircleButton colorCircle18 = (CircleButton) findViewById(2131296535);
		CircleButton colorCircle19 = (CircleButton) findViewById(2131296540);
		colorCircle1.setOnClickListener(new TextToolClickListener(this, 1));
		colorCircle2.setOnClickListener(new TextToolClickListener(this, 2));
		colorCircle3.setOnClickListener(new TextToolClickListener(this, 3));
		colorCircle4.setOnClickListener(new TextToolClickListener(this, 4));
		colorCircle5.setOnClickListener(new TextToolClickListener(this, 5));
		colorCircle6.setOnClickListener(new TextToolClickListener(this, 6));
		colorCircle7.setOnClickListener(new TextToolClickListener(this, 7));
		colorCircle8.setOnClickListener(new TextToolClickListener(this, 8));
		colorCircle9.setOnClickListener(new TextToolClickListener(this, 9));
		colorCircle10.setOnClickListener(new TextToolClickListener(this, 11));
		colorCircle11.setOnClickListener(new TextToolClickListener(this, 12));
		colorCircle12.setOnClickListener(new TextToolClickListener(this, 13));
		colorCircle13.setOnClickListener(new TextToolClickListener(this, 14));
		colorCircle14.setOnClickListener(new TextToolClickListener(this, 15));
		colorCircle15.setOnClickListener(new TextToolClickListener(this, 16));
		colorCircle16.setOnClickListener(new TextToolClickListener(this, 17));
		colorCircle17.setOnClickListener(new TextToolClickListener(this, 18));
		colorCircle18.setOnClickListener(new TextToolClickListener(this, 19));
		colorCircle19.setOnClickListener(new TextToolClickListener(this, 20));
		// Same id as textButton, so this finds that button again; ActionClickListener also
		// receives the button itself.
		ImageButton textToolButton = (ImageButton) findViewById(2131296628);
		textToolButton.setOnClickListener(new ActionClickListener(this, 1, textToolButton));
		colorButton.setOnClickListener(new FontToolbarListener(this, 26));
		// Hides the keyboard if a view holds focus when setup ends.
		View currentFocus = getCurrentFocus();
		if (currentFocus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	/**
	 * Frees both bitmaps, empties the lists and a container layout, requests collection and
	 * deletes the cache directory while ignoring failures, then runs CacheCleaner and calls the
	 * superclass last. Recycled bitmaps are set to null so nothing later in this class can draw
	 * them.
	 */
	@Override
	public final void onDestroy() {
		if (stickerBitmap != null) {
			stickerBitmap.recycle();
			stickerBitmap = null;
		}
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		// The lists are not made when onCreate closed the screen for a missing image.
		if (textItems != null) {
			textItems.clear();
			stickerItems.clear();
		}
		((RelativeLayout) findViewById(2131297036)).removeAllViews();
		// Finalization and collection are requested before the cache is deleted, in the same way
		// as imageStickersClicked.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		try {
			deleteRecursively(getCacheDir());
		} catch (Exception ignored) {
		}
		CacheCleaner.clearCache();
		super.onDestroy();
	}

	/**
	 * Treats a touch on a view that uses this activity as its touch listener as leaving edit mode:
	 * text controls and the active sticker leave edit mode, action icons and panels are reset, and
	 * then the delete button and label get resource 2131034953, overriding the 2131034954 that
	 * resetActionIcons gave them just before. Returning true consumes the event.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (textStyler != null) {
			textStyler.setControlItemsHidden(true);
		}
		if (activeSticker != null) {
			activeSticker.setInEdit(false);
		}
		resetActionIcons();
		hideEditPanels();
		if (selectedStickerButton != null) {
			selectedStickerButton.setBackgroundResource(0);
		}
		fontScroller.setVisibility(View.GONE);
		mm.tintIcon(this, 2131034953, deleteButton);
		mm.colorLabel(this, 2131034953, deleteLabel);
		return true;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 255 with resultCode -1, RESULT_OK, is handled; any other result leaves
		// the screen unchanged.
		if (requestCode == 255 && resultCode == -1) {
			// Empties the sticker list before the new image replaces the old one.
			stickerItems.clear();
			Bitmap previous = sourceBitmap;
			InputStream stream = null;
			if (previous != null) {
				sourceBitmap = null;
			}
			// data and its extras must be present, or this throws; uri1 holds the picked image as
			// a Uri string.
			imageUri = Uri.parse(data.getExtras().getString("uri1"));
			int widthPixels = getResources().getDisplayMetrics().widthPixels;
			try {
				stream = getContentResolver().openInputStream(imageUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image is empty, Please select another one", 0).show();
			}
			// The decoded image replaces sourceBitmap and is shown in imagePreview as decoded.
			Bitmap picked = sourceBitmap = BitmapFactory.decodeStream(stream);
			imagePreview.setImageBitmap(picked);
			// Leaves DigitalSignature's shared mode flags with only isDrawing set.
			DigitalSignature.isEditing = false;
			DigitalSignature.showHints = false;
			DigitalSignature.isPlacing = false;
			DigitalSignature.isDrawing = true;
		}
	}

	/**
	 * Reaches AppCompatActivity's own back handling, which the final onBackPressed override never
	 * calls.
	 */
	private void callSuperOnBackPressed() {
		super.onBackPressed();
	}

}
