/*
 * Streams a fixed list of tracks with one shared MediaPlayer. A list tap and the next, previous
 * and play buttons each pick an index into songs_urls, then load, prepare and start the player and
 * set the seek bar maximum and duration label from it. The first such load starts a background
 * thread that polls the player every 500 ms into currentPosition and the seek bar. A
 * self-restarting one-second CountDownTimer copies currentPosition into the time label on the UI
 * thread. Banner and interstitial ads are loaded at creation, and after every list tap or button
 * press a loaded interstitial is shown and a new one requested.
 */
package com.Cyvera.saber1_mp3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends Activity implements OnClickListener{
    AudioManager audioManager;
    SeekBar sb;
    private MediaPlayer mediaPlayer;
    Thread updateSeekBar;
    private TextView txt_song_title;
    private int total;
    private TextView name;
    /**
     * Reloaded whenever it is closed and right after each show, so a later tap can usually find
     * one ready.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Written by the seek-bar thread and read by the UI timer, both in milliseconds. totalDuration
     * is the length of the track loaded when that thread starts.
     */
    public long totalDuration;
    /**
     * Filled in onCreate from songs_name, up to songs_urls.length entries, so it must be at least
     * as long as songs_urls or the fill loop throws ArrayIndexOutOfBoundsException.
     */
    public String[] songs_title = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Cancelled in both onBackPressed and onDestroy; cancelling twice is harmless.
     */
    CountDownTimer timer;
    /**
     * Only the polling thread assigns this after start, and the timer and seek listener only read
     * it, so the label can lag the player by up to one 500 ms poll.
     */
    public int currentPosition;
    
    /**
     * A list position, counter and the index into songs_name and songs_title all select the same
     * entry here. The three arrays must keep the same order and length.
     */
    final String[] songs_urls={
    		"http://audio.example/public/s/OTN/mD-YH9S32t3pg5XcL7rsiIMc-.mp3",//1
    		"http://audio.example/public/s/Uyc/uHC6TSkehTp2J3AgNywHnfSbb.mp3",//2 
    		"http://audio.example/public/s/Ecn/7OSLioSqBkqnf5aBZrlI2yDUw.mp3",//3
    		"http://audio.example/public/s/ygQ/8yLlNI7ZgZ86xBMFYIzM242JK.mp3",//4
    		 "http://audio.example/public/s/VCS/au7gC1xkDNf199wUQBAHumsOY.mp3",//5
    		 "http://audio.example/public/s/gAQ/ZCqDAy04Z16trfU13wFgMXC6O.mp3",//6
    		 "http://audio.example/public/s/mmR/PTQcBecXqFC4SFsc7Sz3drYcK.mp3", //7
    		 "http://audio.example/public/s/w1x/bGwUtn7Aoz20r5KSN0kV39eP9.mp3", //8
    		 "http://audio.example/public/s/7Iq/32xj0TGWXrABy5O3zAU0vBnmG.mp3", //9 
    		 "http://audio.example/public/s/KcL/q80f2-k1ERO0t7eldOz22R9fQ.mp3", //10 
    		 "http://audio.example/public/s/vQ-/ysfS7p0klXxY9jhNPfzPEkTm8.mp3", //11
    		 "http://audio.example/public/s/7Dl/wkY8Jz022C19MS5yWhsp0K4Ld.mp3", //12
    		 "http://audio.example/public/s/5KQ/lJ1j2dYbfzyJczZEcVaMwfjhq.mp3", //13
    		 "http://audio.example/public/s/z-K/er9PNI1xxvEQYmJDXiMTC75S0.mp3", //14
    		 "http://audio.example/public/s/QLZ/jxP3LOzOdx4Zeotxde7ScM2z7.mp3", //15
    		 "http://audio.example/public/s/TLR/oF0rtleNt0X5488Dr2YzLoSZL.mp3", //16
    		 "http://audio.example/public/s/P2J/HaIjri776Sm7l8w0Cuo3hcYq3.mp3", //17
    		 "http://audio.example/public/s/co8/1Nxo5ipavwSQcWz98gd57TuZz.mp3", //18
    		 "http://audio.example/public/s/uWg/W4nc1NYLHgNyOJfmESAAGskGs.mp3", //19
    		 "http://audio.example/public/s/HXP/kcAJSuxKPHYLK49SCxTJNSfcb.mp3", //20
    		 "http://audio.example/public/s/iAL/Sc9CQsUdYVH1to0hRrCB0fED8.mp3", //21
    		 "http://audio.example/public/s/XZM/KShBlfwK2s-SmHWlgfsrM9hP-.mp3", //22
    		 "http://audio.example/public/s/FsE/z-MF6QZLofAYuXvY3LRRcy0y8.mp3", //23
    		 "http://audio.example/public/s/oQW/xDoCd04ZyvkLWqWa-I-8yG-kQ.mp3", //24
    		 "http://audio.example/public/s/ii2/JJaXRRsR06ku16B7nekY-D9Gb.mp3", //25
    		 "http://audio.example/public/s/0DA/tx3ZFqI4kbeF-r3dfkaTEA0wG.mp3", //26
    		 "http://audio.example/public/s/qgu/bxgppcVBca2PLbywLyJDcNCkE.mp3", //27
    		 "http://audio.example/public/s/cs2/z7qQj2PRtZLEUV1-OuUeCTPoJ.mp3", //28
    		 "http://audio.example/public/s/Adg/N9tDfFJg9qj4N3DWqjOPkXdsk.mp3", //29
    		 "http://audio.example/public/s/XLy/xD0FDgmNUlNLESeIDvIfHqJGx.mp3", //30
    		 "http://audio.example/public/s/hsb/XHdWNI2LpYdIsUgDs9A6qExQL.mp3", //31
    		 "http://audio.example/public/s/XES/I1ZaAXZRqVOiiLZaxVlSDc8CN.mp3", //32
    		 "http://audio.example/public/s/juo/x04BTvyriH4CguEl9nzzHgTdA.mp3", //33
    		 "http://audio.example/public/s/r8V/FiUVyF8o1KxWW9JFxKsAuvGDv.mp3", //34
    		 "http://audio.example/public/s/yi1/cxoCayKhl0Qo9TIk8yTvOrmFD.mp3", //35
    		 "http://audio.example/public/s/TMj/yx6TDO6e0nc5DvVG-t4jDs1Xz.mp3", //36
    		 "http://audio.example/public/s/Wr1/f807F1TxtSDFUSkNzKJ38e4as.mp3", //37
    		 "http://audio.example/public/s/IGH/KoFTb-sMSOzfMoOBIhrmjTSEU.mp3", //38
    		 "http://audio.example/public/s/dyt/t3UwnxGUshzU8W25caYj4ai-e.mp3", //39
    		 "http://audio.example/public/s/36o/SNqNHdvhi4g-Uc6jFBPMlgPZH.mp3", //40
    		 "http://audio.example/public/s/Qy7/14osOh0Vf3DYSonaLyUfNXa6C.mp3", //41
    		 "http://audio.example/public/s/Dfq/p2ODmg-5vkGO7BpzaKKyzZR-d.mp3", //42
    		 "http://audio.example/public/s/NQE/D1Bz2boyhMvM2BXk02hZ2211i.mp3", //43
    		 "http://audio.example/public/s/-2g/4JumJCA5EWIk28R04JQqlydd0.mp3", //44
    		 "http://audio.example/public/s/Ogn/DLfugWq2FvTa8FUatbgTAgvBT.mp3", //45
    		 "http://audio.example/public/s/0ad/VgNMsREj4C4bc9XPAZW0Mbm3R.mp3", //46
    		 "http://audio.example/public/s/qqT/HQ5gU0XnKh9xomPTHGjd1PSO4.mp3", //47
    		 "http://audio.example/public/s/r1x/G0JtYulQkTO0wZn7LGGi8zNPC.mp3", //48
    		 "http://audio.example/public/s/hyE/0hPr-ex8HnK-HxdBpO7rJGcnZ.mp3", //49
    		 "http://audio.example/public/s/uKZ/JlqxEcJmGPF3QIE7um15-42Ns.mp3", //50
    		 "http://audio.example/public/s/NEp/OL47S55QwnQZiuto5Z1VoYpzk.mp3", //51
    		 "http://audio.example/public/s/rBU/ETgLWpY3UQq82cjAR0mINJTEM.mp3", //52
    		 "http://audio.example/public/s/r91/KIzI6LuSZVoXKRaqx9U6YLXdA.mp3", //53
    		 "http://audio.example/public/s/79g/yQyOH93wYkBDyNHh4ovPVKAzL.mp3", //54
    		 "http://audio.example/public/s/oKF/4WZFD7Gz8NAuelrXwMs0eXbI4.mp3", //55
    		 "http://audio.example/public/s/tfm/TdVLhNFN9WYFnivUmaIJGuhPv.mp3", //56
    		 "http://audio.example/public/s/mHS/XCqSKkVxcj4f2L2asc4921nti.mp3", //57
    		 "http://audio.example/public/s/AwR/HdhT69qvPPsgbiUTy55A9uHZ0.mp3", //58
    		 "http://audio.example/public/s/7iC/AcT6MdJpXU2tqfDocA1on6TEx.mp3", //59
    		 "http://audio.example/public/s/tKE/FYkaZyOSfAiXsVHa6F9ynmngM.mp3", //60
    		 "http://audio.example/public/s/kCt/J0O9oacPuaM7E9wB6LsWNhZ1Z.mp3", //61
    		 "http://audio.example/public/s/FPd/fA-M5QMfJdFftDp4l5RydlW-6.mp3", //62
    		 "http://audio.example/public/s/HSz/B9y65mCrG5eWtJwXaMVgx6Km1.mp3", //63
    		 "http://audio.example/public/s/D9S/nibf-fLMZRM63DNpNLh5Dezkx.mp3", //64
    		 "http://audio.example/public/s/iUm/06iKbm-uUgecmTKW3u2TGei8J.mp3", //65
    		 "http://audio.example/public/s/Zh3/CCUxrgs4FtplbiVmqFSJRIlL2.mp3", //66
         	"http://audio.example/public/s/AmZ/IkCZWO4z0vix0-QXYWPjTtapW.mp3", //67
         	"http://audio.example/public/s/u1u/tmEgYFDx8hPJkY6AFoYGEGyp1.mp3", //68
         	"http://audio.example/public/s/lyO/Am5GH1ukDquHmhDcVbo7eVsXw.mp3", //69
         	"http://audio.example/public/s/CYb/dZn17RKkauihqlnX7VPGkRbdJ.mp3", //70
         	"http://audio.example/public/s/B2D/unu2pZk5EP4ZKBH0MuTx1Dy0O.mp3" //71
         	
    };
    /**
     * These names are what the list shows and, through songs_title, what the title label shows for
     * the playing index.
     */
    final String[] songs_name={
    		"اجمل مختصر"
    		,"الله يسهلهم"
    		,"انتي الي وحدي",
    		"حسدوني"
    		,"خليها بقلبي"
    		,"مبروك عليا"
    		,"يا مفتري"
    		,"لما طليتي"
    		,"ما تبكيش",
    		"عد حبايبك",
    		"عاشق محروم",
    		"حب الاسمراني"
    		,"بعشقك",
    		"يا عسل"
    		,"إن شاء الله ربي",
    		"نمشي و انا امشي",
    		"انا و العذاب"
    		,"واحشني جداً"
    		,"يا غلا"
    		,"صرخة",
    		"سلام"
    		,"حلفت اقولك",
    		"عشيري الغالي",
    		"ايه ده معقولة",
    		"انا قولت اسئل",
    		"على نار"
    		,"فين الكلام"
    		,"نوكل عليك ربي"
    		,"ضاقت بيك"
    		,"بقالي فترة"
    		,"خلوني",
    		"ع الطاير"
    		,"تفتكر",
    		"تعالى و خلاص"
    		,"صدقت خلاص",
    		"دلولة",
    		"الدنيا صغيرة",
    		"الله يحميك" 
    		,"الف سلامة عليك" 
    		,"اجمل نساء الدنيا"
    		,"منك لله",
    		"مثلت الحب",
    		"لو لفيت الدنيا"
    		,"اتحدى العالم"
    		,"انا يا ناس"
    		,"عزة نفسي",
    		"يا للأسف"
    		,"عز الحبايب",
    		"عللي جرى"
    		,"ياللي بجمالك",
    		"سلطان هواك",
    		"لو حان وقتك"
    		,"ارجع لحبك"
    		,"الام"
    		,"انا اخترتك",
    		"عسلية",
    		"من غير حلفان"
    		,"ولا كلمة"
    		,"ماتت هنا",
    		"همه اللي نسونا"
    		,"حكاية",
    		"حيروني"
    		,"اتذكرك"
    		,"اه من الهوى",
    		"يعيشك",
    		"كل العمر",
    		"سيدي منصور"
    		,"فين الناس",
    		"ارحلي",
    		"البديل"
    		,"يا رسول الله"
    };
    /**
     * Index of the current track in songs_urls. Set by a list tap, stepped by next and previous
     * with wrap-around, and reused by the play button.
     */
    private int counter=0;
    /**
     * Stays 1 until the polling thread has been started once, then 2. A Thread may be started only
     * once, and a second start() would throw IllegalThreadStateException, so every load path
     * checks this guard first.
     */
    private int up=1;	
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
   	
   	 super.onCreate(savedInstanceState);
   	    // The layout must be set before any findViewById call below, or they return null.
   	    setContentView(R.layout.main);
        ImageButton btn_prev=findViewById(R.id.imageButton_prev);
        ImageButton btn_next=findViewById(R.id.imageButton_next);
        final ImageButton btn_play=findViewById(R.id.imageButton_play);
        name=findViewById(R.id.name);

        final TextView textViewDuration = findViewById(R.id.textViewDuration);
        final TextView textViewCurrentTime=findViewById(R.id.textViewCurrentTime);
        
    	// The banner and the interstitial get separate requests; only the interstitial request
    	// goes through requestNewInterstitial.
    	AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		}); 
    	
        sb = findViewById(R.id.seekBar); // make seekbar object
       
		// Polls the player every 500 ms and moves the seek bar to the current position, whichever
		// track is loaded, until onDestroy interrupts it. It reads mediaPlayer only in run(), so it
		// must not start before the player is created below.
		updateSeekBar = new Thread() {

            @Override
            public void run() {
                // Read once when the thread starts.
                totalDuration = mediaPlayer.getDuration();
                currentPosition = 0;

                // Looping the thread
                while (true) {
                    try {
                        // An interrupt ends the thread.
                        sleep(500);
                        // Updating the thread for every 0.5 seconds
                        currentPosition = mediaPlayer.getCurrentPosition(); // Get current position of the song

                        // Updating the SeekBar
                        sb.setProgress(currentPosition);


                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }

        };
        
        	 // Created after the thread object but before any path can start it, so run() never
        	 // sees a null player.
        	 mediaPlayer = new MediaPlayer();
             mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
   	     
          ListView lv = findViewById(R.id.lv); // make listview object

          
           // String.replace on the whole URL with itself as the target yields songs_name[i] for
           // every i, so the loop copies the names index by index.
           for(int i=0;i<songs_urls.length;i++){
           // The whole URL is replaced by the name, so songs_title[i] ends up equal to songs_name[i].
           songs_title[i]=songs_urls[i].replace(songs_urls[i], songs_name[i]);

           }
         
          // Row i shows songs_name[i], so the position passed to onItemClick indexes songs_urls
          // directly.
          ListAdapter ayoubList = new ArrayAdapter<String>(this, R.layout.text_style, R.id.tx, songs_name);
          lv.setAdapter(ayoubList); // set view to the listview
          
         sb.setMax(mediaPlayer.getDuration()); // set max of sb
       
         sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
         {
             

             @Override
             public void onProgressChanged(SeekBar seekBar, int progress,
                     boolean fromUser) {

             }

             // Seeks as soon as a drag begins, to the value the bar held at touch-down, before the
             // thumb moves.
             @Override
             public void onStartTrackingTouch(SeekBar seekBar) {

            	 mediaPlayer.seekTo(seekBar.getProgress());


             }

             @Override
             public void onStopTrackingTouch(SeekBar seekBar) {

            	 // Seeks to where the thumb was released; progress is in milliseconds because the
            	 // bar's maximum is set from getDuration().
            	 mediaPlayer.seekTo(seekBar.getProgress());
            	 // Shows the last polled position rather than the new seek target, so the label
            	 // catches up on the next poll and timer tick.
            	 textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));

             }
         });
      
        lv.setOnItemClickListener(new OnItemClickListener()
    	{

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				  // Storing the tapped position keeps next, previous and play working from the
				  // chosen track.
				  counter = position;
				  try {
					    // reset() returns the player to the idle state, which is the only state
					    // where setDataSource is accepted, whatever was playing before.
					    mediaPlayer.reset();
						mediaPlayer.setDataSource(songs_urls[position]);
						
						} catch (IllegalArgumentException e) {
			
						e.printStackTrace();
				      } catch (SecurityException e) {
				       
						e.printStackTrace();
				      } catch (IllegalStateException e) {
				   
						e.printStackTrace();
				      } catch (IOException e) {
					
						e.printStackTrace();
				      }
				  
				    try {
				        
						// prepare() is synchronous and waits for the stream to be ready. A failure
						// is printed and the code still goes on to start() and getDuration().
						mediaPlayer.prepare();
						} catch (IllegalStateException e) {
					
						e.printStackTrace();
				      } catch (IOException e) {
				
						e.printStackTrace();
				      }
				  btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
				  mediaPlayer.start();
				   // The seek bar range and the duration label both come from the newly prepared
				   // track, and the seek bar then counts in milliseconds.
				   sb.setMax(mediaPlayer.getDuration());
				      total = mediaPlayer.getDuration();
                      textViewDuration.setText(milliSecondsToTimer(total));
				   // The first track load of any kind starts the polling thread, which then keeps
				   // serving every later track.
				   if(up==1){
					  updateSeekBar.start();
					   up=2;
				   }
				  
				  name.setText(songs_title[position]);

					// The ad check runs after the track has started, so a shown interstitial does
					// not block loading.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
						requestNewInterstitial();
					}
			}

    		 
    	 });  
            	

		btn_next.setOnClickListener(new OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    		
    		
    		     // Past the last index, playback wraps to index 0. With 71 URLs, counter 70 goes
    		     // to 0 and any lower counter moves up by one.
    		     if (counter < songs_urls.length - 1) {
    		    	 counter = counter + 1;
    		 		try {
   					    // Every exception from reset() is swallowed, unlike the data source and
   					    // prepare steps, which print theirs.
   					    mediaPlayer.reset();
   						
   						} catch (Exception e) {
   			
   							 
   				      }
    		    	 try {
  					    
						mediaPlayer.setDataSource( songs_urls[counter]);
						} catch (IllegalArgumentException e) {
					
						e.printStackTrace();
				      } catch (SecurityException e) {
				       
						e.printStackTrace();
				      } catch (IllegalStateException e) {
				   
						e.printStackTrace();
				      } catch (IOException e) {
					
						e.printStackTrace();
				      }
    		    	 try {
  					    
						mediaPlayer.prepare();
						} catch (IllegalStateException e) {
					
						e.printStackTrace();
				      } catch (IOException e) {
				
						e.printStackTrace();
				      }  

                     mediaPlayer.start();
                     sb.setMax(mediaPlayer.getDuration());
					 total = mediaPlayer.getDuration();
                     textViewDuration.setText(milliSecondsToTimer(total));

					
				 
				
				}else{
				counter=0;
    		 		try {
   					    mediaPlayer.reset();
   					
   						} catch (Exception e) {
   						
   			
   				      }
    		    	 try {
						mediaPlayer.setDataSource(songs_urls[counter]);
						
						} catch (IllegalArgumentException e) {
						
						e.printStackTrace();
				      } catch (SecurityException e) {
				       
						e.printStackTrace();
				      } catch (IllegalStateException e) {
				   
						e.printStackTrace();
				      } catch (IOException e) {
				
						e.printStackTrace();
				      }
    		    	 try {
  					    
						mediaPlayer.prepare();
						} catch (IllegalStateException e) {
					
						e.printStackTrace();
				      } catch (IOException e) {
				
						e.printStackTrace();
				      }

                     mediaPlayer.start();
                     sb.setMax(mediaPlayer.getDuration());
					 total = mediaPlayer.getDuration();
                     textViewDuration.setText(milliSecondsToTimer(total));
					
				 }
    		     // The pause icon and the shared tail below run for both the step and the wrap
    		     // branch.
    		     btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
    		     if(up==1){
    		    	 updateSeekBar.start();
    		    	 up=2;
    		     }
    		     
    		     name.setText(songs_title[counter]);

				   	if (mInterstitialAd.isLoaded()) {
					    mInterstitialAd.show();
					    requestNewInterstitial();
				   	}
    			
    		}
    		});
    		 
            btn_prev.setOnClickListener(new OnClickListener() {
        		@Override
            		public void onClick(View v) {
        		// Below index 0, playback wraps to the last index. With 71 URLs, counter 0 becomes
        		// 70.
        		if (counter > 0) {
			     counter = counter - 1;
		 		try {
				    mediaPlayer.reset();
			
					} catch (Exception e) {
							

			      }
	    	 try {
				
					mediaPlayer.setDataSource(songs_urls[counter]);
				
					} catch (IllegalArgumentException e) {
			
					e.printStackTrace();
			      } catch (SecurityException e) {

					e.printStackTrace();
			      } catch (IllegalStateException e) {
					
					e.printStackTrace();
			      } catch (IOException e) {
					
					e.printStackTrace();
			      }
	    	 try {
			    
					mediaPlayer.prepare();
					} catch (IllegalStateException e) {
					
					e.printStackTrace();
			      } catch (IOException e) {

					e.printStackTrace();
			      }

                    mediaPlayer.start();
                    sb.setMax(mediaPlayer.getDuration());
					total = mediaPlayer.getDuration();
                    textViewDuration.setText(milliSecondsToTimer(total));
		 
		
		}else{
		counter=songs_urls.length - 1;
		 		try {
				    mediaPlayer.reset();
			
					} catch (Exception e) {
				    
		      }
	    	 try {
				
					mediaPlayer.setDataSource(songs_urls[counter]);
				
					} catch (IllegalArgumentException e) {

					e.printStackTrace();
			      } catch (SecurityException e) {
				      
					e.printStackTrace();
			      } catch (IllegalStateException e) {
				 
					e.printStackTrace();
			      } catch (IOException e) {
					
					e.printStackTrace();
			      }
	    	 try {
					    
						mediaPlayer.prepare();
						} catch (IllegalStateException e) {
					
						e.printStackTrace();
				      } catch (IOException e) {
				
						e.printStackTrace();
				      }

                     mediaPlayer.start();
                     sb.setMax(mediaPlayer.getDuration());
					 total = mediaPlayer.getDuration();
                     textViewDuration.setText(milliSecondsToTimer(total));
			
		 }
		
		
		// Mirrors the tail of the next handler: icon, one-time thread start, title and
		// interstitial.
		btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
		if(up==1){
			updateSeekBar.start();
			up=2;
		}
	    name.setText(songs_title[counter]);
	 	if (mInterstitialAd.isLoaded()) {
   	  	mInterstitialAd.show();
   	  	requestNewInterstitial();
	 	}

		}
		});

		 btn_play.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			 
			// While playing, this pauses in place. The player keeps its track, and counter is
			// unchanged.
			if(mediaPlayer.isPlaying()){
				btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
				mediaPlayer.pause();
				 
			}else{
				btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
			
				 

				// No reset() runs here. After a pause the player is already prepared, so
				// setDataSource and prepare throw IllegalStateException, which is caught. start()
				// then resumes from the paused position. On first use the player is idle, and the
				// track at counter, initially 0, loads fresh.
				try {
					  
						mediaPlayer.setDataSource(songs_urls[counter]);
						
						} catch (IllegalArgumentException e) {
			
						e.printStackTrace();
				      } catch (SecurityException e) {
				
						e.printStackTrace();
				      } catch (IllegalStateException e) {
					
						e.printStackTrace();
				      } catch (IOException e) {
					
						e.printStackTrace();
				      }
				    try {
						
						mediaPlayer.prepare();
						} catch (IllegalStateException e) {
						
						e.printStackTrace();
				      } catch (IOException e) {
					
						e.printStackTrace();
				      }

                     mediaPlayer.start();
                     sb.setMax(mediaPlayer.getDuration());
					 total = mediaPlayer.getDuration();
                     textViewDuration.setText(milliSecondsToTimer(total));

				    // Pressing play before any other control is another way the polling thread
				    // gets its first start.
				    if(up==1){
						  
							  
							  updateSeekBar.start();
						  
						  
						  up=2;
					   }
			}
			
			
		    // Runs in both branches, so pausing also refreshes the title and may show an
		    // interstitial.
		    name.setText(songs_title[counter]);

			if (mInterstitialAd.isLoaded()) {
    	  	mInterstitialAd.show();
    	  	requestNewInterstitial();
		 	}

			}
			});

			// Refreshes the current time label every second, restarting itself when finished
			timer =new CountDownTimer(1000,1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    // Runs on the UI thread, which is why the label is set here and not from the
                    // polling thread.
                    textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
                }

                @Override
                public void onFinish() {
                    // Restarting from onFinish turns the one-shot one-second countdown into an
                    // endless loop, which only cancel() stops.
                    timer.start();
                }
            };
            timer.start();
	    }
    /**
     * Formats a millisecond count as [h:]m:ss: hours appear only when non-zero, and minutes are
     * not zero-padded. For example, 65 000 ms gives 1:05 and 3 725 000 ms gives 1:2:05.
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // The remainder after whole hours is below 3 600 000, so the int cast cannot overflow even
        // for long inputs. With 3 725 000 the remainder is 125 000, giving 2 minutes.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        // 125 000 % 60 000 = 5 000, which is 5 seconds. This is then padded to "05" below.
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string

        return finalTimerString;
    }
    

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The player stops before the activity finishes. The timer is cancelled here too, and
		// onDestroy repeats the cancel and then releases the player.
		mediaPlayer.stop();
		timer.cancel();
		super.onBackPressed();
		
		
		
	}

	/**
	 * Ends the seek-bar thread before the player it polls is released, and cancels the timer
	 * whatever way the screen is left.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		// If no track was ever loaded the thread was never started. Interrupting and joining it
		// then returns at once.
		updateSeekBar.interrupt();
		try {
			// Waiting for the thread to end means its last getCurrentPosition() call finishes
			// before release() below.
			updateSeekBar.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The player is released only after the polling thread has ended, and it is not used again
		// after this.
		mediaPlayer.release();
		super.onDestroy();
	}

	
		 /**
		  * Every button here uses its own anonymous listener, so this body does nothing.
		  */
		 @Override
	    public void onClick(View v) {
	    }
	
		/**
		 * Builds a request with a test device entry and loads it into the one interstitial. This
		 * runs once at creation, after each close and right after each show.
		 */
		private void requestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("YOUR_DEVICE_HASH")
			.build();

			// Loading happens in the background, and isLoaded() stays false until it completes, so
			// taps made meanwhile show no interstitial.
			mInterstitialAd.loadAd(adRequest);
		}
	
	  }
