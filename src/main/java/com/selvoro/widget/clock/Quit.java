/*
 * Sends form data by POST in the background and, if a reply body comes back, opens that body as a
 * URI with a view intent, optionally finishing the calling activity afterwards. execute expects
 * the URL as the first argument and an ampersand-separated list of name=value pairs as the second.
 * A failed request yields null, and then only the finish step runs.
 */
package com.selvoro.widget.clock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.selvoro.util.QualityAssurance;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;

class Quit extends AsyncTask<String,String,String>
{
	private boolean finish;
	private Activity activity;
	private String userAgent;
	public Quit(Activity activity,boolean finish)
	{
		this.activity=activity;
		this.finish=finish;
		// The user agent is read from a WebView, so the task has to be constructed on the UI
		// thread. It is sent as http.useragent with the request.
		userAgent=(new WebView(activity)).getSettings().getUserAgentString();
	}
	@Override
	protected String doInBackground(String...params)
	{
		try
		{
			HttpParams httpParams=new BasicHttpParams();
			// The connection must open within 3000 ms and each read may wait at most 5000 ms. A
			// timeout raises an IOException, which ends in null.
			HttpConnectionParams.setConnectionTimeout(httpParams,3000);//1st timeout
			HttpConnectionParams.setSoTimeout(httpParams,5000);//2nd timeout
			final HttpClient client=new DefaultHttpClient(httpParams);
			client.getParams().setParameter("http.useragent",userAgent);
			HttpPost request=new HttpPost(params[0]);
			List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(2);
			// Only pairs with exactly one "=" are kept. "pl=y" is added, while "a" or "a=b=c" are
			// skipped.
			for(String data:params[1].split("&"))
			{
				String[] pair=data.split("=");
				if(pair.length==2)
					nameValuePairs.add(new BasicNameValuePair(pair[0],pair[1]));
			}
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
			HttpResponse response=client.execute(request);
			InputStream is=response.getEntity().getContent();
			BufferedInputStream bis=new BufferedInputStream(is);
			ByteArrayBuffer baf=new ByteArrayBuffer(20);
			try
			{
				int current=0;
				// Reads byte by byte into a buffer that grows from 20 bytes. The finally block
				// closes both streams even if a read fails.
				while((current=bis.read())!=-1)
				{
					baf.append((byte)current);
				}
			}finally{
				bis.close();
				is.close();
			}
			/* Convert the Bytes read to a String. */
			return new String(baf.toByteArray());
		}catch(UnsupportedEncodingException uee){
		}catch(ClientProtocolException cpe){
		}catch(IllegalStateException ise){
		}catch(IOException ioe){}
		// Each caught exception falls through to here, and onPostExecute treats null as no reply.
		return null;
	}
	@Override
	protected void onPostExecute(String url)
	{
		// The reply body is opened only when QualityAssurance.isIntentAvailable reports true for
		// it. finish applies whether or not the request succeeded.
		if(url!=null)
		{
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			if(QualityAssurance.isIntentAvailable(activity,intent))
				activity.startActivity(intent);
		}
		if(finish)
			activity.finish();
	}
}
