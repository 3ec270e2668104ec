/*
 * Performs HTTP work on Android. doGet and doPost send requests through Apache HttpClient, routed
 * through the system default proxy when one is set, and accept gzip. They copy the decoded body as
 * text into a caller-supplied StringBuffer and return the HTTP status or a negative error code.
 * downloadFile streams a URL to a file with HttpURLConnection, using a proxy only on WAP mobile
 * connections. httpGet and httpPost are the public entry points for the two request methods, and
 * every call builds its own client or connection.
 */
package com.IxreVia.weather.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.IxreVia.Common.OtherHelp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

final public class HttpHelper
{
	/**
	 * Set on the first getInstance call; the request methods are static and do not use it.
	 */
	private static HttpHelper instance = null;

	public static int httpGet(String strUrl, StringBuffer out_strResult)
	{
		return doGet(strUrl, out_strResult);
	}

	public static int httpPost(String strUrl, JSONObject json, StringBuffer out_strResult)
	{
		return doPost(strUrl, json, out_strResult);
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static HttpHelper getInstance()
	{
		if (instance == null)
		{
			instance = new HttpHelper();
		}

		return instance;
	}

	/**
	 * Android's default proxy host and port come from system settings; when there is no host, the
	 * client keeps a direct route.
	 */
	private static void applyProxy(HttpClient httpClient)
	{
		String proxyHost = Proxy.getDefaultHost();

		if (proxyHost != null)
		{
			// HostName是代理服务器的ip,HostPort是代理服务器的端口
			HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
	}

	/**
	 * Returns true only after the whole body has been copied into filename; on any failure it
	 * deletes the file and returns false.
	 */
	public static boolean downloadFile(Context context, String url, String filename)
	{
		boolean bSuccess = false;
		File file = new File(filename);
		FileOutputStream fileOutput = null;
		HttpURLConnection httpConnection = null;
		InputStream inputStream = null;

		try
		{
			// Opening the stream creates or truncates the target file before any network call, so
			// a failed download still leaves a file for the catch block to delete.
			fileOutput = new FileOutputStream(file);
			URL myURL = new URL(url);
			java.net.Proxy httpProxy = null;
			boolean isWAP = false;
			ConnectivityManager connectivtyMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = null;

			if (connectivtyMgr != null)
			{
				mNetworkInfo = connectivtyMgr.getActiveNetworkInfo();
			}

			// A proxy is used only when the active network is mobile, its APN extra info contains
			// "wap" in any letter case, and the system default proxy host is non-empty. Every
			// other case, including no active network, connects directly.
			if (null != mNetworkInfo && mNetworkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
			{
				String apnname = mNetworkInfo.getExtraInfo();

				if (apnname != null && apnname.toLowerCase().contains("wap"))
				{
					String h = Proxy.getDefaultHost();

					if ((h != null) && (!h.equals("")))
					{
						isWAP = true;
					}
					else
					{
						isWAP = false;
					}
				}
				else
				{
					isWAP = false; // 不是wap ,将代理设为空
				}
			}
			else
			{
				isWAP = false;
			}

			if (isWAP)
			{
				Log.v("debug", Proxy.getDefaultHost());
				Log.v("debug", Integer.toString(Proxy.getDefaultPort()));
				httpProxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(
						Proxy.getDefaultHost(), Proxy.getDefaultPort()));
			}

			if (httpProxy != null) // 代理的null值判断
			{
				httpConnection = (HttpURLConnection) myURL.openConnection(httpProxy);
			}
			else
			{
				httpConnection = (HttpURLConnection) myURL.openConnection();
			}

			httpConnection.setRequestMethod("GET");
			// Both timeouts are in milliseconds, so connecting and each read wait at most 20
			// seconds.
			httpConnection.setReadTimeout(20000);
			httpConnection.setConnectTimeout(20000);
			httpConnection.connect();
			inputStream = httpConnection.getInputStream();

			if (inputStream == null)
			{
				throw new RuntimeException("stream is null");
			}
			else
			{
				int length = 0;
				byte[] temp = new byte[4096];
				file.createNewFile();

				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				while ((length = inputStream.read(temp)) != -1)
				{
					fileOutput.write(temp, 0, length);
				}

				bSuccess = true;
			}
		}
		catch (Exception e)
		{
			Log.e("debug", "HttpTool" + e.toString());

			if (file.exists())
			{
				file.delete();
			}
		}
		finally
		{
			// The connection is disconnected first, then the input stream is closed and the file
			// stream flushed and closed; a close error is only logged and does not change the
			// result.
			if (httpConnection != null)
				httpConnection.disconnect();

			try
			{
				if (inputStream != null)
					inputStream.close();

				if (fileOutput != null)
				{
					fileOutput.flush();
					fileOutput.close();
				}
			}
			catch (Exception ee)
			{
				Log.e("debug", "HttpTool" + ee.toString());
			}
		}

		return bSuccess;
	}

	/**
	 * Returns the server's status code, whatever its value, with the body in out_strResult. On
	 * failure it returns -2 for a socket error, -3 for a socket or connect timeout, -4 for an
	 * unresolved host and -1 for anything else, in which case the exception text is appended to
	 * the buffer.
	 */
	private static int doGet(String strUrl, StringBuffer out_strResult)
	{
		int nResult = -1;
		HttpResponse response;
		InputStream inputStream = null;

		// The buffer is cleared first, so it holds only this request's body or error text.
		out_strResult.delete(0, out_strResult.length());

		try
		{
			HttpParams params = new BasicHttpParams();
			// Socket reads may wait 60 seconds and connecting may take 20 seconds.
			int socketTimeout = 60000; // 超时
			int connectionTimeout = 20000;// 连接超时
			// 设置网络超时参数
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			HttpClientParams.setRedirecting(params, true); //设置是否重定向
			HttpClient client = new DefaultHttpClient(params);
			applyProxy(client); // 看是否需要代理

			HttpGet get = new HttpGet();
			get.setURI(new URI(strUrl));
			// 支持 gzip
			get.addHeader("Accept-Encoding", "gzip");

			// 通过HttpClient发送网络请求，获取服务器应答信息；
			response = client.execute(get);
			StatusLine status = response.getStatusLine();
			nResult = status.getStatusCode();
			// 获取内容
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			// 通过这个可以看是否 需要 gzip 解压
			Header gzipHeader = response.getFirstHeader("Content-Encoding");

			// Only a Content-Encoding of gzip, in any letter case, wraps the stream in a
			// decompressor; other encodings are read as they are.
			if (gzipHeader != null && gzipHeader.getValue().equalsIgnoreCase("gzip"))
			{
				// gzip 则解压
				inputStream = new GZIPInputStream(inputStream);
			}

			// Bytes are decoded with the platform default charset, since the reader is given no
			// charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String lineSeparator = System.getProperty("line.separator");
			String szLine;

			// Every line, including the last, gets the system line separator appended, so a
			// one-line body "ok" comes back as "ok" plus one separator.
			while ((szLine = reader.readLine()) != null)
			{
				szLine += lineSeparator;
				out_strResult.append(szLine);
			}

			// The return happens inside try so that the finally block still closes the stream.
			return nResult;
		}
		catch (SocketTimeoutException e)
		{
			OtherHelp.log(e.toString());
			nResult = -3;
		}
		catch (SocketException e)
		{
			OtherHelp.log(e.toString());
			nResult = -2;
		}
		catch (ConnectTimeoutException e)
		{
			OtherHelp.log(e.toString());
			nResult = -3;
		}
		catch (UnknownHostException e)
		{
			// 主机名 解析不出来的情况
			OtherHelp.log(e.toString());
			nResult = -4;
		}
		catch (Exception e)
		{
			OtherHelp.log(e.toString());
			out_strResult.append(e.toString());
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					OtherHelp.log(e.toString());
				}
			}
		}

		return  nResult;
	}

	/**
	 * Works like doGet except that a socket timeout returns -2 rather than -3. A non-null params
	 * object is sent as a UTF-8 JSON body, and with null params the POST has no body.
	 */
	private static int doPost(String urlString, JSONObject params,
			StringBuffer out_strResult)
	{
		int nResult = -1;
		HttpResponse response;
		InputStream inputStream = null;
		out_strResult.delete(0, out_strResult.length());

		try
		{
			HttpParams httpParams = new BasicHttpParams();
			int socketTimeout = 60000; // 超时
			int connectionTimeout = 20000;// 连接超时

			// 设置网络超时参数
			HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
			HttpClientParams.setRedirecting(httpParams, true);// 设置是否重定向
			HttpClient client = new DefaultHttpClient(httpParams);
			applyProxy(client); // 看是否需要代理
			HttpPost post = new HttpPost(urlString);
			post.addHeader("Accept-Encoding", "gzip"); // 支持 gzip
			StringEntity tmp = null;

			if (params != null) // 有post数据则提交
			{
				String info = params.toString();
				tmp = new StringEntity(info, "UTF-8");
				tmp.setContentType(new BasicHeader("Content-Type",
						"application/json"));
				tmp.setContentEncoding(new BasicHeader("Content-Encoding",
						"UTF-8"));
				post.setEntity(tmp);
			}

			// 通过HttpClient发送网络请求，获取服务器应答信息；
			response = client.execute(post);
			StatusLine status = response.getStatusLine();
			nResult = status.getStatusCode();
			// 获取内容
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();

			// gzip解压
			Header gzipHeader = response.getFirstHeader("Content-Encoding");

			if (gzipHeader != null && gzipHeader.getValue().equalsIgnoreCase("gzip"))
			{
				inputStream = new GZIPInputStream(inputStream);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String lineSeparator = System.getProperty("line.separator");
			String szLine;

			while ((szLine = reader.readLine()) != null)
			{
				szLine += lineSeparator;
				out_strResult.append(szLine);			
			}

			return  nResult;
		}
		catch (SocketTimeoutException e)
		{
			OtherHelp.log(e.toString());
			nResult = -2;
		}
		catch (SocketException e)
		{
			OtherHelp.log(e.toString());
			nResult = -2;
		}
		catch (ConnectTimeoutException e)
		{
			OtherHelp.log(e.toString());
			nResult = -3;
		}
		catch (UnknownHostException e)
		{
			// 主机名 解析不出来的情况
			OtherHelp.log(e.toString());
			nResult = -4;
		}
		catch (Exception e)
		{
			OtherHelp.log(e.toString());
			out_strResult.append(e.toString());
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					OtherHelp.log(e.toString());
				}
			}
		}

		return  nResult;
	}

}
