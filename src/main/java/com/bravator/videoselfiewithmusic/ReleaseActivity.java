/*
 * Shows one finished video, named by the path extra, with a thumbnail and buttons to play it,
 * share it or start a new one. onCreate loads the banner and an interstitial and sets the
 * interstitial visibility flag off; share, back and destroy set it on again. Play and share both
 * work on the PATH field, which is set once in onCreate.
 */
package com.bravator.videoselfiewithmusic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class ReleaseActivity extends AppCompatActivity {
    TextView videoname;
    ImageView thumb_img, rel_playbtn;
    LinearLayout linear_bakbtn;
    String PATH;
    AdMobUtils ad;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasescreen);

        ad=new AdMobUtils(this);
        ad.loadBanner(R.id.adView);
        ad.setInterestitialVisibleJNI(false);
        ad.loadInterstitial();
        thumb_img = (ImageView) findViewById(R.id.rel_prev_img);
        rel_playbtn = (ImageView) findViewById(R.id.rel_playbtn);
        linear_bakbtn = (LinearLayout)findViewById(R.id.applogo_lay);

        Bundle b = getIntent().getExtras();
        // The launching intent must carry a path extra holding the video's full file path; every
        // later step uses it.
        PATH = b.getString("path");

        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(PATH, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

        if(bitmap != null){
            thumb_img.setImageBitmap(bitmap);
        }else{
            thumb_img.setImageResource(R.drawable.ic_launcher);
        }

        // split cuts at each Video/; for /x/Video/clip.mp4 the parts are /x/ and clip.mp4, so name
        // takes the text after the first Video/.
        String[] path = PATH.split("Video/");
        String name = path[1];

        linear_bakbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onBackPressed();
            }
        });

        rel_playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File videoFileName = new File(PATH);
                Intent in = new Intent(Intent.ACTION_VIEW);
                // Play builds a content Uri through the FileProvider registered under this
                // authority, and the flag below grants the viewing app read access to it.
                Uri videoPath = FileProvider.getUriForFile(
                        ReleaseActivity.this,
                        "com.bravator.videoselfiewithmusic.provider", videoFileName);
                in.setDataAndType(videoPath, "video/*");
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(in);
            }
        });

    }

    public void share(View view){
        ad.setInterestitialVisibleJNI(true);
        File videoFileName = new File(PATH);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFileName));
        startActivity(Intent.createChooser(shareIntent, "Share video using"));
    }

    public void createnew(View view){

        // CLEAR_TOP with NEW_TASK brings back a running MainActivity and closes the activities
        // above it, and finish() then removes this screen as well.
        Intent in = new Intent(ReleaseActivity.this,MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after super.onBackPressed(), so it is set once this activity has already
        // begun to finish.
        ad.setInterestitialVisibleJNI(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ad.setInterestitialVisibleJNI(true);
    }
}
