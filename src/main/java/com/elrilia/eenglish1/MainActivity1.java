/*
 * Plays a list of bundled audio tracks with play, pause and stop buttons and a seek bar, and also
 * sets up two ad SDKs, a banner and an options menu of navigation, share, contact and exit
 * actions. onCreate joins three parallel arrays into list rows, prepares the first track, then
 * wires the row, button and seek bar listeners. All of these share the single sound field. A row
 * tap swaps in a new player under the activity lock, the buttons act on whichever player is
 * current, and each start launches a polling thread that moves the seek bar. SoundTime turns the
 * player duration and the seek bar progress into the minute and second labels.
 */
package com.elrilia.eenglish1;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity1 extends AppCompatActivity {

    ImageButton btn_play,btn_pause,btn_stop;
    ListView listView;
    private SeekBar seekBar;
    TextView tvTitle,tvCurrentTime,tvTotalTime;

    private StartAppAd startAppAd = new StartAppAd(this);
    ArrayList<listitem> listitems=new ArrayList<>();

    /**
     * Photos, Titles and MP3Sounds are parallel arrays, so entry i of each forms row i, and a new
     * track must be added to all three at the same index. The loop in onCreate runs to
     * Photos.length, so the other two arrays must be at least that long or it throws
     * ArrayIndexOutOfBoundsException.
     */
    int[]Photos={
            R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,   R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali, R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali

    };
    String[] Titles={
            "Unit 1 Track - 01","Unit 1 Track  - 02"," Unit 1 Track  - 03","Unit 1 Track - 04"," Unit 1 Track - 05",
            "Unit 1 Track - 06","Unit 1 Track - 07","Unit 1 Track - 08","Unit 1 Track - 09","Unit 1 Track - 10",
            "Unit 1 Track - 11 ","Unit 1 Track - 12 "," Unit 1 Track - 13","Unit 1 Track - 14"," Unit 1 Track - 15",
            "Unit 1 Track - 16","Unit 1 Track - 17","Unit 1 Track - 18","Unit 1 Track - 19","Unit 1 Track - 20",
            "Unit 2 Track - 21","Unit 2 Track - 22","Unit 2 Track - 23","Unit 2 Track - 24","Unit 2 Track - 25",
            "Unit 2 Track - 26","Unit 2 Track - 27","Unit 2 Track - 28","Unit 2 Track - 29","Unit 2 Track - 30",
            "Unit 2 Track - 31","Unit 2 Track - 32","Unit 2 Track - 33","Unit 2 Track - 34","Unit 2 Track - 35",
            "Unit 2 Track - 36","Unit 2 Track - 37"," Unit 3 Track - 38","Unit 3 Track - 39","Unit 3Track - 40",
            "Unit 3 Track - 41","Unit 3 Track - 42","Unit 3 Track - 43","Unit 3 Track - 44","Unit 3 Track - 45",
            "Unit 3 Track - 46","Unit 3 Track - 47","Unit 3 Track - 48","Unit 3 Track - 49","Unit 3 Track - 50",
            "Unit 3 Track - 51","Unit 3 Track - 52","Unit 3 Track - 53","Unit 3 Track - 54","Unit 3 Track - 55",
            "Unit 3 Track - 56","Unit 3 Track - 57","Unit 3 Track - 58","Unit 3 Track - 59","Unit 4 Track - 60",
            "Unit 4 Track - 61","Unit 4 Track - 62","Unit 4 Track - 63","Unit 4 Track - 64","Unit 5 Track - 65",
            "Unit 5 Track - 66","Unit 5 Track - 67","Unit 5 Track - 68","Unit 5 Track - 69","Unit 5 Track - 70",
            "Unit 5 Track - 71","Unit 5 Track - 72","Unit 5 Track - 73","Unit 5 Track - 74","Unit 5 Track - 75",
            "Unit 6 Track - 76","Unit 6 Track - 77","Unit 6 Track - 78","Unit 6 Track - 79","Unit 6 Track - 80",
            "Unit 6 rack - 81","Unit 6 Track - 82","Unit 6 Track - 83","Unit 6 Track - 84","Unit 6 Track - 85",
            "Unit 6 Track - 86" ,"Unit 7 Track - 87","Unit 7 Track - 88","Unit 7 Track - 89","Unit 7 Track - 90",
            "Unit 7 Track - 91","Unit 7 Track - 92","Unit 7 Track - 93","Unit 7 Track - 94","Unit 8 Track - 95",
            "Unit 8 Track - 96","Unit 8 Track - 97" , "Teacher  Track - 98","Teacher  Track - 99","Teacher Track - 100",
            "Teacher Track - 101","Teacher Track - 102", "Teacher Track - 103", "Teacher Track - 104" , "Teacher Track - 105",
            "Teacher Track - 106" , "Teacher Track - 107" , "Teacher Track - 108" , "Teacher Track - 109" , "Teacher Track - 110"
    };

    int[] MP3Sounds={
            R.raw.a, R.raw.aa , R.raw.aaa, R.raw.aaaa, R.raw.aaaaa, R.raw.aaaaaa, R.raw.aaaaaaa,R.raw.aaaaaaaa, R.raw.aaaaaaaaa, R.raw.aaaaaaaaaa,
            R.raw.s, R.raw.ss, R.raw.sss, R.raw.ssss, R.raw.sssss, R.raw.ssssss, R.raw.sssssss,R.raw.ssssssss, R.raw.sssssssss, R.raw.ssssssssss,
            R.raw.q,R.raw.qq,R.raw.qqq,R.raw.qqqq,R.raw.qqqqq,R.raw.qqqqqq , R.raw.qqqqqqq ,R.raw.qqqqqqqq,R.raw.qqqqqqqqq, R.raw.qqqqqqqqqq,
            R.raw.z, R.raw.zz, R.raw.zzz, R.raw.zzzz, R.raw.zzzzz, R.raw.zzzzzz, R.raw.zzzzzzz,R.raw.zzzzzzzz, R.raw.zzzzzzzzz,R.raw.zzzzzzzzzz,
            R.raw.c, R.raw.cc, R.raw.ccc, R.raw.cccc, R.raw.ccccc, R.raw.cccccc, R.raw.ccccccc, R.raw.cccccccc, R.raw.ccccccccc,R.raw.cccccccccc,
            R.raw.x, R.raw.xx , R.raw.xxx, R.raw.xxxx, R.raw.xxxxx, R.raw.xxxxxx, R.raw.xxxxxxx,R.raw.xxxxxxxx, R.raw.xxxxxxxxx, R.raw.xxxxxxxxxx,
            R.raw.b, R.raw.bb, R.raw.bbb, R.raw.bbbb, R.raw.bbbbb, R.raw.bbbbbb, R.raw.bbbbbbb, R.raw.bbbbbbbb,R.raw.bbbbbbbbb, R.raw.bbbbbbbbbb ,
            R.raw.t, R.raw.tt, R.raw.ttt, R.raw.tttt, R.raw.ttttt, R.raw.tttttt, R.raw.ttttttt,R.raw.tttttttt, R.raw.ttttttttt,R.raw.tttttttttt,
            R.raw.m, R.raw.mm, R.raw.mmm, R.raw.mmmm, R.raw.mmmmm, R.raw.mmmmmm, R.raw.mmmmmmm, R.raw.mmmmmmmm,R.raw.mmmmmmmmm, R.raw.mmmmmmmmmm,
            R.raw.v, R.raw.vv, R.raw.vvv, R.raw.vvvv, R.raw.vvvvv, R.raw.vvvvvv, R.raw.vvvvvvv,R.raw.vvvvvvvv, R.raw.vvvvvvvvv, R.raw.vvvvvvvvvv,
            R.raw.u, R.raw.uu, R.raw.uuu, R.raw.uuuu, R.raw.uuuuu, R.raw.uuuuuu, R.raw.uuuuuuu,R.raw.uuuuuuuu, R.raw.uuuuuuuuu,R.raw.uuuuuuuuuu
    };
    /**
     * onCreate replaces this with a prepared player for the first track. From then on it is the
     * one current player, and only a row tap swaps it, under the activity lock.
     */
    MediaPlayer sound =new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);

        MobileAds.initialize(this.getApplicationContext(),"YOUR_ADMOB_APP_ID");
        AdView adView1=findViewById(R.id.adView1);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView1.loadAd(adRequest);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        listView=findViewById(R.id.listView2);
        seekBar=findViewById(R.id.seekBar);
        btn_play=findViewById(R.id.btn_play);
        btn_pause=findViewById(R.id.btn_pause);
        btn_stop=findViewById(R.id.btn_stop);
        tvTitle=findViewById(R.id.tvTitle);
        tvCurrentTime=findViewById(R.id.tvCurrentTime);
        tvTotalTime=findViewById(R.id.tvTotalTime);

        for(int i=0;i<Photos.length;i++)
        {
            // Each row keeps its own raw resource id, and the row tap reads it back from listitems
            // rather than from MP3Sounds.
            listitems.add(new listitem(Titles[i],Photos[i],MP3Sounds[i]));
        }
        // The adapter keeps a reference to listitems itself, so rows and tap positions index the
        // same list.
        listAdapter listadapter=new listAdapter(listitems);
        listView.setAdapter(listadapter);
        // A prepared player for the first track lets Play work before any row has been tapped. It
        // starts track 0.
        sound=MediaPlayer.create(this,MP3Sounds[0]);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                view.setSelected(true);
                // The current track is stopped and released before the field is pointed at a new
                // player, so two tracks never play at once. The lock keeps the polling threads
                // from reading the old player once it is released.
                synchronized (MainActivity1.this) {
                    sound.stop();
                    sound.reset();
                    sound.release();
                    sound=MediaPlayer.create(MainActivity1.this, listitems.get(position).sound);
                }
                tvTitle.setText(listitems.get(position).getTitle());
                // Sets the seek bar maximum and the total-time label from the new player before
                // playback begins.
                SoundTime();
                // A player from MediaPlayer.create is prepared but not started, so after a tap
                // this branch always runs and playback begins at once.
                if(!sound.isPlaying()){
                    // Polls the player position to move the seek bar until the track stops, pauses
                    // or ends, or a row tap replaces the player
                    Thread myThread=new Thread(){
                        // This field initializer runs when the thread object is built, before
                        // sound.start(), so it pins the player this thread belongs to. The
                        // comparison with sound in the loop relies on that.
                        MediaPlayer player=sound;
                        @Override
                        public void run() {
                            int total=sound.getDuration();
                            int currentposition=0;
                            // With the maximum equal to the duration, progress is measured in
                            // milliseconds, which is the unit seekTo and SoundTime expect.
                            seekBar.setMax(total);
                            while(currentposition<total)
                            {
                                try {
                                    sleep(100);
                                    synchronized (MainActivity1.this) {
                                        if(player!=sound || !player.isPlaying()) break;
                                        currentposition=player.getCurrentPosition();
                                    }
                                    seekBar.setProgress(currentposition);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    };
                    // Playback starts before the poll thread. The thread sleeps 100 ms before its
                    // first isPlaying check, so it does not break out at once.
                    sound.start();
                    myThread.start();
                }


            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the track plays, Play does nothing, so it cannot start an extra poll
                // thread. After Pause it resumes the same player from where it stopped, and after
                // Stop it starts from zero.
                if(!sound.isPlaying()){
                    Thread myThread=new Thread(){
                        MediaPlayer player=sound;
                        @Override
                        public void run() {
                            // The thread polls the player that was current when it started. The
                            // loop exits once that player stops playing or a row tap replaces it
                            // (the tap starts a thread of its own), or the reported position
                            // reaches the duration, and it updates about ten times a second.
                            int total=sound.getDuration();
                            int currentposition=0;
                            seekBar.setMax(total);
                            while(currentposition<total)
                            {
                                try {
                                    sleep(100);
                                    synchronized (MainActivity1.this) {
                                        if(player!=sound || !player.isPlaying()) break;
                                        currentposition=player.getCurrentPosition();
                                    }
                                    seekBar.setProgress(currentposition);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    };
                    sound.start();
                    myThread.start();
                }


            }
        });
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After stop the player must be prepared again before it can restart, so it is
                // prepared here and Play starts the current track again from its beginning.
                sound.stop();
                try {
                    sound.prepare();
                    sound.seekTo(0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pause keeps the position, so the next Play resumes from this point. The poll
                // thread leaves its loop at its next check, because the player is no longer
                // playing.
                sound.pause();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for a drag by the user. The poll thread's own setProgress calls
                // therefore never seek the player and only refresh the labels.
                if(b)
                {sound.seekTo(i);
                }
                SoundTime();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Turns milliseconds into minutes and seconds for both labels. Example: a duration of 125000
     * ms gives x = 125, min = 2, sec = 5, and the label reads "2 : 5", minutes before seconds.
     */
    private void SoundTime()
    {
        // The maximum is reset to the current player's duration on every call, so the labels
        // follow a new track after a row tap.
        seekBar.setMax(sound.getDuration());
        int x = (seekBar.getMax() / 1000);
        int min = x / 60;
        int sec = x % 60;
        // Progress is in milliseconds. For example, 65000 gives y = 65, min1 = 1, sec1 = 5, and
        // the label reads "1 : 5".
        int y = (seekBar.getProgress() / 1000);
        int min1 = y / 60;
        int sec1 = y % 60;
        tvTotalTime.setText(min+" : "+sec);
        tvCurrentTime.setText(min1+ " : " +sec1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        {
            // Playback is stopped and this screen finished on leaving, so audio does not continue
            // over the main screen and audio screens do not pile up behind it.
            case R.id.item: Intent it=new Intent(MainActivity1.this,MainActivity.class);
                startActivity(it);
                sound.stop();
                finish();
                Toast toast6=Toast.makeText(getApplicationContext(),"القائمة الرئيسية",Toast.LENGTH_SHORT);
                toast6.show();

                return true;

            case R.id.item1:
                // The share chooser is wrapped so that any exception is dropped. The menu item
                // counts as handled either way.
                try {
                    Intent it2=new Intent(Intent.ACTION_SEND);
                    it2.setType("text/plain");
                    it2.putExtra(Intent.EXTRA_SUBJECT," انكليزي 1 ");
                    it2.putExtra(Intent.EXTRA_TEXT,"\n "+"صوتيات الاول     "+"\n\n" +"https://play.google.com/store/apps/details?id=com.elrilia.eenglish1");
                    startActivity(Intent.createChooser(it2, "اختار "));
                }catch(Exception e)
                {
                }

                return true;

            // Opens a mail app with the address and subject already filled in from the mailto URI.
            case R.id.item2:Intent it3=new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mailto:feedback@mail.example"+"?subject= صوتيات الاول  "));
                startActivity(it3);
                return true;

            case R.id.item6:Intent it6=new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer"));
                startActivity(it6);
                return true;

            // finishAffinity closes this activity and the ones beneath it in the same task.
            // Playback is then stopped so the audio does not outlive the screen.
            case R.id.item5:finishAffinity();
                sound.stop();
                Toast toast3=Toast.makeText(getApplicationContext(),"اتمنى التطبيق نال اعجابكم ",Toast.LENGTH_SHORT);
                toast3.show();
                return true;

            // Shows the about dialog through the framework fragment manager, since Popmenuclass is
            // a framework DialogFragment.
            case R.id.item4:Popmenuclass dialog1=new Popmenuclass();
                dialog1.show(getFragmentManager(),null);
                return true;

            case R.id.item10:Intent it5=new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/english1"));
                startActivity(it5);
                return true;
        }

        // Menu ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called: Back opens a new main screen, stops playback and finishes this
     * activity, so audio screens do not pile up behind the main screens.
     */
    @Override
    public void onBackPressed() {

        Intent it6=new Intent(MainActivity1.this,MainActivity.class);
        startActivity(it6);
        sound.stop();
        finish();
        Toast toast6=Toast.makeText(getApplicationContext(),"القائمة الرئيسية",Toast.LENGTH_SHORT);
        toast6.show();


    }
    class listAdapter extends BaseAdapter
    {
        /**
         * The empty list created here is replaced at once by the constructor argument.
         */
        ArrayList<listitem> lis=new ArrayList<>();
        public listAdapter(ArrayList<listitem>lis){
            this.lis=lis;
        }
        @Override
        public int getCount() {
            return lis.size();
        }

        @Override
        public Object getItem(int i) {
            return lis.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored. Each row is
            // therefore built from scratch from entry i.
            view=getLayoutInflater().inflate(R.layout.row_itme,null);
            ImageView img;
            img=view.findViewById(R.id.imageView);
            TextView textView=view.findViewById(R.id.textView_title);
            textView.setText(lis.get(i).getTitle());
            // Picasso loads the drawable resource id into the row image.
            Picasso.with(MainActivity1.this).load(lis.get(i).getImg()).into(img);

            return view;
        }
    }
}
