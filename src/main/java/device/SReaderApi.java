/*
 * Decodes a byte frame carried as a pulse-width coded signal on the microphone input and hands its
 * payload to a listener as a hex string. start launches a Looper thread and a readThread. The
 * readThread records mono 16-bit PCM at 44100 Hz, detector measures the sample count between
 * threshold crossings, and deco turns those widths into bits, 10-bit groups, bytes and finally a
 * checked frame in mRingBuf. A finished frame is copied to callBuffer, and deliver converts it
 * with toHex and calls the listener on the recording thread. stop clears taskRunning and drops rt,
 * so the recording loop ends and releases its recorder.
 */
package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

@SuppressLint("NewApi")
public class SReaderApi {

	public static final String TAG = "SReaderApi";
	private static final int SAMPLERATE = 44100;
	private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
	private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	private static final int AUDIO_SOURCE = AudioSource.MIC;
	private static final int DEFAULT_SAMPLERATE = 44100;
	/**
	 * Single shared instance; init only stores the context and device model and returns it, so
	 * every caller shares one decoder state.
	 */
	private static SReaderApi instance = new SReaderApi();   
	public static SReaderApi init(Context context){
		appContext = context;
		 MODEL = Build.MODEL;
		return instance;
	}
	/**
	 * Holds LOWPASSFLIP after the first short pulse of a pair; the second short pulse clears it
	 * and yields a 1 bit.
	 */
	private int pendingTimeBaseLow=0;
	private final Object mLock= new Object();
	static final int FRAME_SIZE =1024;
	static final int BUFFER_SIZE =512;
    public ResultListener listener;
	private byte[] callBuffer=null;
	private boolean taskRunning=false;
	/**
	 * Serves both as a wrapping ring for write/read and, in deco, as the frame buffer filled from
	 * index 0; nWt and nRd are shared by both uses.
	 */
	private byte[] mRingBuf=new byte[BUFFER_SIZE];
	private int nWt=0;	
    private static String MODEL;

	/**
	 * 向环形缓冲区写入一个字节
	 * @param data
	 * @return 总是返回 true
	 */
	public boolean write(byte data)
	{	
		// After 512 writes with no read, nWt is back at nRd and read sees the buffer as empty.
		mRingBuf[nWt]=(byte) (data&0x00ff);	
		nWt+=1;
		nWt%=BUFFER_SIZE;
		return true;
	}

	/**
	 * 从环形缓冲区读取数据
	 * @param data
	 * @return 读取到的字节数量
	 */
	public int read(byte[] data)
	{
		// Copies from nRd up to nWt; the count is masked to 0..511 so it never indexes past 512,
		// and data must hold at least as many bytes as are pending.
		int nNum = 0;
		while(nWt!=nRd)
		{
			data[nNum++]=mRingBuf[nRd++];	
			nNum=nNum&(0x01ff);
			nRd%=BUFFER_SIZE;
		}
		return nNum;
	}




	/**
	 * A 5-bit group x is accepted only when vld[x & 0x0f] equals x; its low four bits then become
	 * a nibble.
	 */
	private byte[] vld = new byte[]{
			0x10,1,2,0x13,4,0x15,0x16,7,		/* 0 to 15 */
			8,0x19,0x1A,0x0B,0x1C,0x0D,0x0E,0x1F};
	private int nBitPSW=0;
	/**
	 * Bits collected so far into the current 10-bit group.
	 */
	private int nBIts=0;
	private int nDat=0;
	private int dwParity=0;
	private int nTemp=0;
	private int ndWord=0;
	/**
	 * Bytes stored for the frame so far; set to the payload length once a frame passes its checks.
	 */
	private int cout=0;
	

	private int nRd=0;
	/**
	 * Runs on the recording thread, and listener is called directly, so setListener must come
	 * before a frame is decoded.
	 */
	private void deliver(final int nNUm) {		
		synchronized (mLock) {
			lastHex=toHex();
			listener.onResult(lastHex);
		}
	}


	String lastHex;
	public static interface ResultListener {
		public void onResult(String result);		
	}
	public void setListener(ResultListener listener) {
		this.listener= listener;
	}
	/**
	 * Repeats the last delivered result, if any, to the current listener.
	 */
	public void notifyResult() {
		if(lastHex != null)
			listener.onResult(lastHex);
	}
	
	public boolean isRunning(){
		return rt!=null;
	}
	/**
	 * Each thread is created only if absent, then both ring indices are reset. The read thread
	 * starts before taskRunning is set; its loop first tests the flag after warmUpMic's one-second
	 * recording.
	 */
	public void start(){
		if(looperThread==null){
			looperThread=new interThread();
			looperThread.start();
		}if(rt==null){
			rt=new readThread();
			rt.start();
		}

		synchronized (this) {
			taskRunning= true;
			nRd=0;
			nWt=0;
		}
	}
	/**
	 * Clearing taskRunning and nulling rt both end the read loop, which then stops and releases
	 * its AudioRecord on its own thread; interrupt only cuts a pending sleep short.
	 */
	public void stop(){
		if( isRunning() && taskRunning ){
			synchronized (this) {
				taskRunning=false;
			}
			if(rt!=null){
				rt.interrupt();
				rt=null;
			}
			if(looperThread!=null){
				looperThread.stopLooper();
				looperThread=null;
			}
		}
	}
	private interThread looperThread=null;
	/**
	 * Runs an empty Looper until stopLooper quits it; looper is assigned inside run, so stopLooper
	 * before that point does nothing.
	 */
	private class interThread extends Thread{
		private Looper looper=null;

		@Override
		public void run() {
			Looper.prepare();
			looper=Looper.myLooper();
			Looper.loop();
		}

		public void stopLooper() {
			if(looper!=null){
				looper.quit();
			}	
		}
	}
	
	private readThread rt=null;
	private static Context appContext=null;	
	/**
	 * OR-ing with 0xFFFFFF00 fixes each string at eight chars, e.g. 0x0a gives "ffffff0a" and -1
	 * gives "ffffffff", and substring(6) keeps the last two. callBuffer is cleared so a frame is
	 * converted once; null means none is pending.
	 */
	private String toHex() {
		String retn=null;

		if(callBuffer!=null){
			retn = "";
			for(int i=0; i<callBuffer.length; i++) {
				String hex = Integer.toHexString(0xFFFFFF00 | callBuffer[i]);
				hex = hex.substring(6);
				retn += hex;
			}
			callBuffer=null;
		}
		return retn;
	}

	/**
	 * lowpasscount, sign and bitNO persist between chunks, so a pulse split across two reads is
	 * measured as one.
	 */
	public class readThread extends Thread{
		final static int IDLE=0;
		final static int INPUT=1;
		final static int COMPLETE=2;
		final static int LOWPASSFLIP=10;
		final static int NOISE=20;
		final static int HEIGHTFILELEN=100;
		final static int SHORTPWLOW=5 ;
		final static int SHORTPWHIGH=6;
		int chunkSizeReceived=0;
		int startOffset;
		AudioRecord record=null;
		int BufferSize; 

		short[] rcvBuffer ;
		short[] lastRcv;

		int Received=0;
		

		short[] judgeLevels = new short[6];

		int judgeLevelIdx=0;


		int bitNO=0;


		int lowpasscount =0;


		int[] size = new int[judgeLevels.length];
		int delimiter;

		int devHigh=1;
		int devLow=0;
		int sign=0;
		int refLevel=sign;


		
		@Override
		public void run() {
			SReaderApi.this.warmUpMic();

			BufferSize = AudioRecord.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);

			// At least 22050 samples, about half a second at 44100 Hz, per read.
			if(BufferSize<22050){
				BufferSize=22050;
			}
			// 创建AudioRecord对象
			record = new AudioRecord(AudioSource.MIC, SAMPLERATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BufferSize);
			rcvBuffer = new short[BufferSize];
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			if(record.getState() == record.STATE_INITIALIZED){
				record.startRecording();
			}

			judgeLevels[0] = 1000;
			for(int i = 1; i < judgeLevels.length; i++)
			{
				judgeLevels[i] =(short) (i * 3000);
			}
			while(taskRunning && rt==this){

				if(record!=null&&record.getRecordingState()!=AudioRecord.RECORDSTATE_STOPPED){
					chunkSizeReceived=0;
					chunkSizeReceived = record.read(rcvBuffer,0, rcvBuffer.length);
					if(chunkSizeReceived>0){
						detector();
					}
				}else{
					try{
						sleep(100);
					}catch(InterruptedException  e){
						Log.e(TAG, "recorder=null or getRecordingState()=1" );
					}
				}
			}
			if(record!=null){
				if(record.getState() == record.STATE_INITIALIZED){
					record.stop();
				}
				record.release();
				record=null;
			}



		}//run

		// 先以固定电平寻找前导跳变，再按脉宽逐个送入解码
		void detector()
		{
			refLevel=1000;
			// Only every second sample is checked, with hysteresis at ±1000. cnt is never reset,
			// so only the first two checked samples are kept out of the edge count; past 20 edges
			// start records the index and the loop ends.
			int edges=0;
			int cnt=0;
			int start=0;
			int i = 0;
			for(i = 0; i < chunkSizeReceived;i +=2)
			{
				cnt+=2;
				if(rcvBuffer[i] < -refLevel && lowpasscount == devLow)
				{
					lowpasscount = devHigh;
					if(cnt > 4){
						edges ++;
					}
					if(edges > NOISE)
					{
						start = i;
						i = chunkSizeReceived;
					}
					
				}
				else if(rcvBuffer[i] > refLevel && lowpasscount == devHigh)
				{
					lowpasscount = devLow;
					if(cnt > 4){
						edges ++;
					}
					if(edges > NOISE)
					{
						start = i;
						i = chunkSizeReceived;
					}
				}
 
			}


			// Each branch decodes the whole chunk from index 0. bitNO gains 2 per checked sample,
			// so it is the raw sample count between opposite crossings and always even.
			if(start>0){
				if((chunkSizeReceived-start)>2000){
					for(i = 0; i < chunkSizeReceived;i +=2)
					{
						if(rcvBuffer[i] < -refLevel && sign == devLow)
						{
							deco(bitNO);
							bitNO = 0;
							sign=devHigh;
						}
						else if(rcvBuffer[i] > refLevel && sign == devHigh)
						{
							deco(bitNO);
							bitNO = 0;
							sign=devLow;
						}

						bitNO += 2;
					}
				}else{

					// With judgeLevelIdx at its initial 0, this is again 1000.
					refLevel = judgeLevels[judgeLevelIdx];
					for(i = 0; i < chunkSizeReceived;i +=2)
					{
						if(rcvBuffer[i] < -refLevel && sign == devLow)
						{
							deco(bitNO);
							bitNO = 0;
							sign=devHigh;
						}
						else if(rcvBuffer[i] > refLevel && sign == devHigh)
						{
							deco(bitNO);
							bitNO = 0;
							sign=devLow;
						}

						bitNO += 2;
					}
				}
			}else{
				refLevel = judgeLevels[judgeLevelIdx];
				for(i = 0; i < chunkSizeReceived;i +=2)
				{
					
					if(rcvBuffer[i] < -refLevel && sign == devLow)
					{
						deco(bitNO);
						bitNO = 0;
						sign=devHigh;
					}
					else if(rcvBuffer[i] > refLevel && sign == devHigh)
					{
						deco(bitNO);
						bitNO = 0;
						sign=devLow;
					}

					bitNO += 2;
				}
			}



		}

		private int mState=IDLE;
		// 两个短脉冲表示位 1，一个长脉冲表示位 0，其余脉宽视为干扰并复位移位寄存器
		private void deco(int bit){
			// Widths are sample counts at 44100 Hz: 6 to 15 is short (10 samples is about 227 µs),
			// 16 to 25 is long, under 5 is ignored with no reset, and exactly 5 or over 25 resets.
			if(bit<SHORTPWLOW){
				return;
			}
			if(bit>SHORTPWLOW&&bit<=15){
				nBitPSW=1;
				if(pendingTimeBaseLow==0){
					pendingTimeBaseLow=LOWPASSFLIP;
					return;
				}
				pendingTimeBaseLow=0;
			}else if(bit<=15||bit>25){
				nDat=0;
				nTemp=0;
				ndWord=0;
				return;
			}else{
				nBitPSW=0;
				pendingTimeBaseLow=0;
			}
			// Each bit enters at bit 9 and shifts right, so after ten bits the first one received
			// sits in bit 0.
			switch(mState)
			{
			case IDLE:
				nDat>>=1;
				nDat|=(nBitPSW<<9);
				// Sync is found when the last ten bits equal 0x16b; the frame buffer then restarts
				// with 0xbb at index 0.
				if((nDat&0x03ff)==(0x16b&0x03ff))
				{
					nDat=0;
					nTemp=0;
					ndWord=0;
					nBIts=0;
					cout=0;
					dwParity=0xbb;
					nWt=0;
					nRd=0;
					mRingBuf[nWt++] = (byte) dwParity;
					mState=INPUT;
					cout++;
				}
				break;
			case INPUT:
				if(nBIts<10)
				{
					nDat>>=1;
					nDat|=(nBitPSW<<9);
					nBIts++;
				}
				if(nBIts==10)
				{
					// The first five bits give the high nibble and the next five the low nibble.
					// This first byte lands at mRingBuf[1] and is the payload length.
					nTemp=nDat&0x001f;
					ndWord=(nDat>>5)&0x001f;
					nDat=0;
					if(vld[nTemp&0x0f]==nTemp
							&&vld[ndWord&0x0f]==ndWord){
						dwParity=((nTemp&0x0f)<<4)+(ndWord&0x0f);
						mState=COMPLETE;
						mRingBuf[nWt++] = (byte) dwParity;	
						cout++;
						nBIts=0;
					}else{
						mState=IDLE;
					}
				}
				break;
			case COMPLETE:
				if(nBIts<10)
				{
					nDat>>=1;
					nDat|=(nBitPSW<<9);
					nBIts++;
				}
				if(nBIts == 10)
				{
					nTemp=nDat&0x001f;
					ndWord=(nDat>>5)&0x001f;
					nDat=0;
					if(vld[nTemp&0x0f]==nTemp
							&&vld[ndWord&0x0f]==ndWord){
						dwParity=((nTemp&0x0f)<<4)+(ndWord&0x0f);
						mRingBuf[nWt++] = (byte) dwParity;
						nBIts=0;
						cout++;

					}else{
						mState=IDLE;
						dwParity=0;
					}

					// A frame is 0xbb, length, payload, 0xaa, checksum, so it ends at length + 4
					// bytes, at most 259, within the 512-byte buffer. The XOR of all bytes before
					// the last must equal the last: for length 1 and payload 0x05,
					// 0xbb^0x01^0x05^0xaa gives 0x15.
					if(nWt>=(mRingBuf[1]&0x00ff)+4){
						int t=0;
						int i=0;
						for(;i<nWt-1;i++){
							t^=mRingBuf[i];
						}
						if((mRingBuf[nWt-1]&0x00ff)==(t&0x00ff)&&(mRingBuf[nWt-2]&0x00ff)==0xaa){
							cout=(mRingBuf[1]&0x00ff);
							callBuffer=new byte[cout];
							// Only the payload is delivered, without marker, length, 0xaa or
							// checksum.
							System.arraycopy(mRingBuf,2,callBuffer,0, cout);
							deliver(cout);
						}
						mState=IDLE;

						break;
					}

					mState=COMPLETE;
				}
				break;
			}
		}

	}//end inner class

	// 短暂录音约一秒后释放，用于预热麦克风
	void warmUpMic() {
		// Runs on the read thread before its own recorder is made, delaying decoding by about a
		// second; an interrupt in the wait is logged, and the recorder is still stopped and
		// released.
		int BufferSize = AudioRecord.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_IN_STEREO,
				AudioFormat.ENCODING_PCM_16BIT);
		// 创建AudioRecord对象
		AudioRecord record = new AudioRecord(AudioSource.MIC, SAMPLERATE,
				AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, BufferSize);

		if (record.getState() == record.STATE_INITIALIZED){
			record.startRecording();
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Log.e(TAG, "recorder=null or getRecordingState()=1" );
		}
		if (record.getState() == record.STATE_INITIALIZED){
			record.stop();
		}
		record.release();
	}





}
