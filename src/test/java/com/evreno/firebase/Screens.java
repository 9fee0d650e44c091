package com.evreno.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evreno.firebase.models.Player;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the screen tests: the signed-in user, the day/night choice, data and taps. */
public final class Screens {

    private Screens() {}

    /** An empty database and preferences, day mode, before each test. */
    public static void reset() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        prefs().edit().clear().commit();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        idle();
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
    }

    /** What LoginActivity and the day/night switch leave in the preferences. */
    public static void user(String email, String nocturno) {
        prefs().edit().putString("email", email).putString("nocturno", nocturno).commit();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Player player(String name, String pos, String number) {
        return new Player(name, name + " shirt", "file:///poster/" + name + ".png", "file:///poster2/" + name + ".png", 3.5f,
                number, pos, "Madrid", "15/08/2000", "80", "1.85", "", "Frase", "Historia", "0",
                "Champions League", "2", "", "", "", "", "", "", "", "", "", "", "", "",
                "30", "12", "5", "2400", "40", "7");
    }

    /** Writes a record the way the add screens do, under node/push(), and returns its key. */
    public static String push(String node, Object record) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(node).push();
        ref.setValue(record);
        idle();
        return ref.getKey();
    }

    /** Reads a node once through the database stand-in, mapped onto {@code type} (null when missing). */
    public static <T> T read(final Class<T> type, String path) {
        final java.util.List<T> read = new java.util.ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read.get(0);
    }

    /** A real tap (down and up) in the middle of a list item, as a finger gives it. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A small image file, as a picker would hand it on (a file: Uri). */
    public static Uri image(String name) {
        try {
            java.io.File file = java.io.File.createTempFile(name, ".png");
            file.deleteOnExit();
            java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
            return Uri.fromFile(file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores an image through the storage stand-in and gives its download URL. */
    public static String stored(String name) {
        StorageReference ref = FirebaseStorage.getInstance().getReference("uploads").child(name + System.nanoTime() + ".png");
        ref.putFile(image(name));
        idle();
        Task<Uri> url = ref.getDownloadUrl();
        idle();
        return url.getResult().toString();
    }

    /** A player whose two photos are stored through the storage stand-in. */
    public static Player photographed(String name, String pos, String number) {
        Player player = player(name, pos, number);
        player.playerPoster = stored(name + "-front");
        player.playerPoster2 = stored(name + "-turn");
        return player;
    }

    /** Presses the button that shows a stats sheet and gives the sheet shown under {@code tag}. */
    public static DialogFragment sheet(AppCompatActivity screen, int button, String tag) {
        screen.findViewById(button).performClick();
        idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Answers the screen's image picker with {@code uri}, as Android returns a picked image. */
    public static void pick(Activity screen, Uri uri) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Picks an image and uploads it with the screen's own buttons. */
    public static void upload(Activity screen, String name) {
        screen.findViewById(R.id.b_select).performClick();
        pick(screen, image(name));
        assertTrue(screen.findViewById(R.id.b_upload).isEnabled());
        screen.findViewById(R.id.b_upload).performClick();
        idle();
    }

    /** The last dialog shown, answered with its positive button. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
