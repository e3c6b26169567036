/*
 * Runs JavaScript through a Rhino Context and one global scope, taking scripts from raw resources,
 * app-private files, strings or a downloaded URL. Instances come from create or get, which cache
 * them by identifier in a static map. The private constructor calls init, so every instance starts
 * with a live context. Stream evaluations report the error and timing as a tagged string, while
 * evaluateString and getGlobal wrap values in JsScriptResult. loadFromUrl downloads on a
 * background thread and evaluates the file afterwards on the UI thread.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.js.engine;

import android.os.AsyncTask;
import android.util.Log;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public final class JsScript {

	/**
	 * Name given to fileName by init; a download later replaces it with the name taken from the
	 * URL.
	 */
	private static final String DEFAULT_SCRIPT = "jscore.js";
	/**
	 * Only create with a non-null identifier adds entries here, and only release removes them.
	 */
	private static HashMap<String, JsScript> instances = 
		new HashMap<String, JsScript>();
	
	/**
	 * Context and scope are built together by init, and every evaluation runs against this shared
	 * scope, so globals persist between calls.
	 */
	private Context context;
	private Scriptable scope;
	
	/**
	 * Null means the instance is not in the cache.
	 */
	private String cacheKey = null;
	private String fileName;
	private String url;
	
	// Wraps the error message (empty when none) and the elapsed time in tags
	private String formatResult(String error, long elapsedTime)
	{
		// For example, no error and 12 ms gives "<err></err><time>12</time>".
		return new StringBuilder().append("<err>").append(error == null ? "" : error).append("</err><time>")
				.append(String.valueOf(elapsedTime)).append("</time>").toString();
	}
	
	/**
	 * The resource stream is closed by evaluate(InputStream).
	 */
	public String evaluate(android.content.Context appContext, int resourceId)
	{
		InputStream inps = appContext.getResources().openRawResource(resourceId);
		return evaluate(inps);
	}
	
	/**
	 * Any exception's message becomes the err text, and the elapsed time covers failing runs too;
	 * the stream is closed in finally and close failures are ignored.
	 */
	public String evaluate(InputStream inps)
	{
		String returned = null;
		long startTime = System.currentTimeMillis();
		try
		{
			context.evaluateReader(
					scope, 
					new InputStreamReader(inps), 
					"<cmd>", 1, null);
		}
		catch(Exception ex)
		{
			returned = ex.getMessage();
		}
		finally
		{
			try {
				inps.close();
			} catch (IOException e) {
			}
		}
		long elapsedTime = System.currentTimeMillis() - startTime;
		return formatResult(returned, elapsedTime);
	}

	public String evaluateFile(android.content.Context appContext, String fileName)
		throws FileNotFoundException
	{
		// A missing file throws FileNotFoundException here, before any script runs.
		InputStream inps = appContext.openFileInput(fileName);
		return evaluate(inps);
	}
	
	private String unwrap(String xml)
	{
		return xml;
	}
	
	/**
	 * Exceptions are discarded, so a script error, a null result and Scriptable.NOT_FOUND all come
	 * back as null.
	 */
	public JsScriptResult evaluateString(String expr)
	{
		Object returned = null;
		try {
			returned = context.evaluateString(scope, expr, "<cmd>", 1, null);
		}
		catch (Exception ex)
		{
		}
		
		if(returned == null || returned == Scriptable.NOT_FOUND)
		{
			return null;
		}
		return new JsScriptResult(returned); 
	}
	
	public JsScriptResult getGlobal(String varName)
	{
		// Rhino returns Scriptable.NOT_FOUND for an undefined name; unlike evaluateString, that
		// value is wrapped rather than turned into null.
		Object returned = scope.get(varName, scope);
		return new JsScriptResult(returned); 
	}
	
	private void setFileName(String name)
	{
		fileName = name;
	}
	
	public static JsScript create()
	{
		return create(null);
	}

	/**
	 * A null identifier gives an uncached instance; an unknown one creates and caches a new
	 * instance.
	 */
	public static JsScript get(String identifier)
	{
		if(identifier == null)
			return create();
		
		JsScript instance = instances.get(identifier);
		if(instance == null)
			return create(identifier);
		
		return instance;
	}
	
	/**
	 * Context.exit acts on the context entered by the current thread, so this belongs on the
	 * thread that ran init.
	 */
	public void release()
	{
		if(cacheKey != null)
			instances.remove(cacheKey);
		if(context != null)
			Context.exit();
	}

	/**
	 * A second create with the same identifier replaces the earlier map entry.
	 */
	public static JsScript create(String identifier)
	{
		JsScript instance = new JsScript();
		instance.cacheKey = identifier; 
		if(identifier != null)
			instances.put(identifier,  instance);
		
		return instance;
	}
	
	public void init()
	{
		// Exiting first keeps Context.enter and Context.exit balanced when init runs again.
		if(context != null)
			Context.exit();
		
		setFileName(DEFAULT_SCRIPT);
		
		context = Context.enter();
		scope = context.initStandardObjects();
		// Level -1 makes Rhino interpret scripts instead of generating JVM bytecode, which Android
		// cannot load.
		context.setOptimizationLevel(-1);
	}
	
	public void loadFromUrl(android.content.Context appContext, String url)
	{
		this.url = url;
		
		AsyncTask<Void, Void, Boolean> downloader = new AsyncTask<Void, Void, Boolean>()
		{
			InputStream input;

			private void download(android.content.Context appContext) throws Exception
			{
				InputStream input = null;
				FileOutputStream output = null;
				HttpURLConnection connection = null;
				
				boolean success = false;
				// Up to three passes; cont is set true only on EOFException, so any other outcome
				// ends the loop after that pass.
				int retry = 3;
				boolean cont = true;
				while (cont && retry-- > 0)
				{
					cont = false;
					try
					{
						URL Url = new URL(JsScript.this.url);
						
						connection = (HttpURLConnection) Url.openConnection();
						connection.connect();

						if(connection.getResponseCode() != HttpURLConnection.HTTP_OK)
						{
							// With cont false this leaves the loop; finally still disconnects, and
							// the failure is raised below.
							continue;
						}
						
						// For a url ending in /dir/app.js?v=2 the name is "app.js"; with no '?',
						// lastIndexOf gives -1, which is below nameIndex, so the name runs to the
						// end.
						int nameIndex = JsScript.this.url.lastIndexOf("/") + 1;
						int tailIndex = JsScript.this.url.lastIndexOf("?");
						if(tailIndex < nameIndex)
							tailIndex = JsScript.this.url.length();
						String name = JsScript.this.url.substring(nameIndex, tailIndex);
						
						JsScript.this.setFileName(name);
						
						byte[] data = new byte[4096];
						int count;

						input = connection.getInputStream();
						// MODE_PRIVATE overwrites any earlier file of the same name.
						output = appContext.openFileOutput(
								JsScript.this.fileName, 					
								android.content.Context.MODE_PRIVATE);
						
						while((count = input.read(data)) > 0)
						{
							output.write(data, 0, count);
						}
						output.flush();
						
						success = true;
					}
					catch(EOFException eof)
					{
						// Retry the download
						cont = true;
				        continue;
					}
					catch(MalformedURLException ex)
					{
					}
					finally
					{
						if(input != null)
							input.close();
						
						if(output != null)
							output.close();
						
						if(connection != null)
							connection.disconnect();
					}
				}

				// doInBackground catches this, logs its message and returns false.
				if(!success)
					throw new Exception("Load URL Fail");
			}
			
			private InputStream openDownloaded(android.content.Context appContext)
				throws FileNotFoundException {
				return appContext.openFileInput(
						JsScript.this.fileName);
			}

			protected Boolean doInBackground(Void... param)
			{
				try {
					download(appContext);
					return true;
				} catch (Exception e) {
					Log.i("JSCore", e.getMessage());
				}
				return false;
			}

			// Runs on the UI thread and evaluates whatever file fileName names; success only
			// chooses the log text.
			protected void onPostExecute(Boolean success)
			{
				try {
					input = openDownloaded(appContext);
					evaluate(input);
					Log.i("JSCore", success ? "value = " + getGlobal("value").toString() : "FAIL"); 
				}
				catch(FileNotFoundException ex)
				{
					Log.e("JSCore", "FAIL", ex);
				}
				catch(Exception ex)
				{
					Log.e("JSCore", "FAIL", ex);
				}
			}
		};
		
		downloader.execute();
	}
	
	private JsScript()
	{
		init();
	}
}
