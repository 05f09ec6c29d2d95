/*
 * Shows the video files found in one folder on external storage as a grid of thumbnails, each with
 * play, share and delete buttons. onCreate builds the folder path, creates the folder if needed
 * and lists its files. When any exist, the getList task reads each file's size and thumbnail off
 * the main thread into the activity's list, and its onPostExecute hands that list to a new
 * ListViewAdapter on the grid. Deleting a row removes the file and reruns the same scan-and-load
 * steps. The task, the adapter and the click handlers all read and write the shared list,
 * lapseVids, PATH and resultp fields.
 */
package com.bravator.videoselfiewithmusic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;

public class MyLapse extends AppCompatActivity {
	ListView lv;
	GridView gv;
	public static String VideoFile = "videoFile";
	Bundle b;
	String PATH,SCAN_PATH, user_id,Status, Msg;
	ArrayList<String> pathlist = new ArrayList<String>();
	ArrayList<Bitmap> bmplist = new ArrayList<Bitmap>();
	/**
	 * File names from dir.list(), relative to PATH; getList walks it by index, and the delete
	 * handler replaces it before reloading.
	 */
	String[] lapseVids;
	int listposition;

	/**
	 * One map per video with the keys name (full path), disname (file name), img (thumbnail
	 * Bitmap, may be null) and size (formatted text); getList fills it and ListViewAdapter reads
	 * it.
	 */
	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	ArrayList<NameValuePair> pair;
	ArrayList<HashMap<String, String>> listPublic = new ArrayList<HashMap<String, String>>();
	File dir;
	AdMobUtils ad;
	Context context;
	boolean flag = true;
	/**
	 * Static so that the task's onPreExecute and onPostExecute share one dialog; each run of the
	 * task replaces it with a new dialog.
	 */
	public static ProgressDialog pd;
	/**
	 * Scratch slot for the row map in use; getView and every click handler overwrite it with
	 * data.get(position) before reading it.
	 */
	HashMap<String, Object> resultp = new HashMap<String, Object>();
	ImageView Back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvideo);
		
		ad=new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		ad.setInterestitialVisibleJNI(false);
		context = this;
		b = getIntent().getExtras();

		gv = (GridView) findViewById(R.id.gridView1);

		// The folder is the external storage root, then PatentFolder, then videoFolder from string
		// resources; mkdirs creates any missing levels, and list() still returns null if the
		// folder cannot be read, which the check below covers.
		PATH = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + getResources().getString(R.string.PatentFolder)
				+ File.separator + getResources().getString(R.string.videoFolder);
		
		dir = new File(PATH);
		dir.mkdirs();

		findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		lapseVids = dir.list();
		
		// Clearing first matters because the task appends to list; with no files only a toast is
		// shown and the grid gets no adapter.
		if(lapseVids!=null && lapseVids.length>0 ){
			list.clear();
			new getList().execute();
		}else{
			Toast.makeText(MyLapse.this, "No Movie found..", Toast.LENGTH_LONG).show();
		}
			
	}
		class getList extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(MyLapse.this);
				pd.setTitle(getResources().getString(R.string.app_name));
				pd.setMessage("loading...");
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... arg0) {
				// newest files first
				for(int j=lapseVids.length-1;j>=0; j--){
				File file = new File(PATH+File.separator+lapseVids[j]);
				// Sizes use binary units: 3,145,728 bytes gives 3072 KB and 3.00 MB, so the MB
				// branch is used; 512,000 bytes gives 500 KB and about 0.49 MB, so it prints
				// 500.00 KB. Exactly 1,048,576 bytes is 1 MB, which is not over 1, so it prints
				// 1024.00 KB.
				double bytes = file.length();
				double kilobytes = (bytes / 1024);
				double megabytes = (kilobytes / 1024);
				DecimalFormat df = new DecimalFormat("0.00");
			String sstr;

			if(megabytes > 1)
				sstr = df.format(megabytes).concat(" MB");
			else
				sstr = df.format(kilobytes).concat(" KB");

				HashMap<String, Object> m = new HashMap<String, Object>();
					Log.e("video", lapseVids[j]);
					// createVideoThumbnail returns null when no frame can be read; the null is
					// stored as is, and getView falls back to the launcher icon.
					Bitmap b = ThumbnailUtils.createVideoThumbnail(PATH + File.separator + lapseVids[j],
							MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

					Log.e("Thumb", b + "");
					m.put("name", PATH + File.separator + lapseVids[j]);
					m.put("disname", lapseVids[j]);
					m.put("img", b);


				m.put("size", sstr);

				System.out.println("File Path : " + file.getPath()+ ", File size : " + kilobytes + " KB");

										// Appends to the activity's list, so callers must clear or
										// replace it before each run or entries are duplicated.
										list.add(m);
			}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				pd.dismiss();
				// A new adapter is built on each load around the list that the task filled.
				ListViewAdapter lister = new ListViewAdapter(MyLapse.this, list);
				gv.setAdapter(lister);
				lister.notifyDataSetChanged();
				super.onPostExecute(result);
			}

		}

		/**
		 * Binds each map in data to a row of R.layout.raw; getItem and getItemId return fixed
		 * values, so rows are reached only by position through data.
		 */
		public class ListViewAdapter extends BaseAdapter {

			Context context;
			ArrayList<HashMap<String, Object>> data;
			LayoutInflater inflater;

			public ListViewAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
				this.context = context;
				this.data = data;
			}

			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				// A new row is inflated on every call and convertView is not reused, so each
				// listener below is bound to this call's final position.
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View rowView = inflater.inflate(R.layout.raw, parent, false);
				final ImageView img = (ImageView) rowView.findViewById(R.id.MediaPreview);

			final ImageView play = (ImageView) rowView.findViewById(R.id.playbtn);
			final ImageView dele = (ImageView) rowView.findViewById(R.id.delete_btn);
			final ImageView shar = (ImageView) rowView.findViewById(R.id.share_btn);

				dele.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								MyLapse.this);
						alert.setMessage("Are you sure you want to delete?");
						alert.setPositiveButton("Delete",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										// The map is looked up again by position at click time, so
										// it is the row as it was when the grid was built.
										resultp = data.get(position);
										File f = new File(resultp.get("name")
												.toString());
										f.delete();

										// After the file is removed, the folder is rescanned and
										// the whole grid reloaded. The task fills a new list, so the
										// grid's adapter keeps its rows until onPostExecute.
										PATH = Environment.getExternalStorageDirectory().getPath()
												+ File.separator + getResources().getString(R.string.PatentFolder)
												+ File.separator + getResources().getString(R.string.videoFolder);

										File dir = new File(PATH);
										dir.mkdirs();
										// If the last file was deleted, list() gives an empty
										// array, the task loop runs zero times and the grid gets
										// an empty adapter; the No Movie toast from onCreate is
										// not shown on this path.
										lapseVids = dir.list();
										list = new ArrayList<HashMap<String, Object>>();
										new getList().execute();
									}
								});

						alert.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								});
						AlertDialog dialog = alert.create();
						dialog.show();
					}
				});

				shar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ad.setInterestitialVisibleJNI(true);
						resultp = data.get(position);
						File videoFileName = new File(resultp.get("name")
								.toString());

						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("video/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(videoFileName));
						startActivity(Intent.createChooser(shareIntent,
								"Share video using"));
					}
				});
				resultp = data.get(position);

				if (resultp.get("img") != null) {
					img.setImageBitmap((Bitmap) resultp.get("img"));
				} else {
					img.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.ic_launcher));
				}


					String str = String.valueOf(resultp.get("disname"));


				play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						resultp = data.get(position);
						File videoFileName = new File(resultp.get("name")
								.toString());
						Intent in = new Intent(Intent.ACTION_VIEW);
						in.setDataAndType(Uri.fromFile(videoFileName), "video/*");
						context.startActivity(in);
					}
				});
				return rowView;
			}

		}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Each configuration change that reaches this method requests portrait again, so the
		// screen goes back to portrait after a rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home/up action is handled the same way as the back key.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();


	}

}
