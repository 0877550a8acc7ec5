package tai.mengzhu.circle.activty;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;

public final class HttpActivity extends BaseAdActivity {
   /**
    * Lazily created map from view id to View, filled only by findCachedView; it is a raw map, so
    * the int ids are boxed to Integer keys.
    */
   private HashMap viewCache;
   /**
    * Names of the pairs the user added, where keys.get(i) pairs with values.get(i). Only the add
    * listener appends, always to both lists together, and only the clear listener empties both, so
    * the lists keep equal length; every send loop depends on that when it indexes values up to
    * keys.size().
    */
   private final List<String> keys = new ArrayList<>();
   /**
    * Values matching keys by index; filled and cleared together with keys.
    */
   private final List<String> values = new ArrayList<>();

   /**
    * Static forwarder used by the anonymous listeners and OkHttp callbacks; it is safe to call
    * from a background thread because appendText reposts the update to the UI thread.
    */
   public static final void appendLog(HttpActivity activity, String msg) {
      activity.appendText(msg);
   }

   // Appends a line to the output view on the UI thread
   private final void appendText(final String msg) {
      // OkHttp runs callbacks on its own worker threads and Android views may only be touched on
      // the UI thread, so the update is posted instead of being applied directly.
      this.runOnUiThread(new Runnable() {
         public final void run() {
            TextView output = (TextView)HttpActivity.this.findCachedView(ViewIds.text);
            TextView current = (TextView)HttpActivity.this.findCachedView(ViewIds.text);
            // Rebuilds the whole text as old text plus msg plus a newline, so each call adds one
            // line; for example, appending "200" then "OK" to an empty view gives "200\nOK\n".
            output.setText(current.getText().toString() + msg + '\n');
         }
      });
   }

   /**
    * Static forwarder to the base class showTip, so the listeners can show a tip anchored to a
    * view.
    */
   public static final void showMessage(HttpActivity activity, View view, String msg) {
      activity.showTip(view, msg);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_http;
   }

   /**
    * Returns a view by id, calling findViewById at most once per id while the lookup succeeds;
    * later calls are served from viewCache.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(viewId);
      View view = cached;
      // A missing entry triggers the real lookup; a null result is stored too, but since get
      // returns null again it is simply looked up anew next time.
      if (cached == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Sends a DELETE whose body is a JSON object built from the pairs, to the address currently in
    * the ip field.
    */
   public final void sendDelete() {
      OkHttpClient okhttp = new OkHttpClient();
      MediaType mediaType = MediaType.Companion.parse("");
      JsonObject json = new JsonObject();
      int i = 0;

      // Copies each pair into the JSON object in list order; addProperty on an existing name
      // replaces it, so a repeated key keeps only its last value.
      for(int size = this.keys.size(); i < size; ++i) {
         json.addProperty(this.keys.get(i), this.values.get(i));
      }

      // The JSON object is serialized to text, so keys [name, id] and values [a, 7] give the body
      // {"name":"a","id":"7"}, with every value sent as a string.
      RequestBody body = RequestBody.Companion.create(mediaType, String.valueOf(json));
      Request request = (new Request.Builder()).url(((EditText)this.findCachedView(ViewIds.ip)).getText().toString()).addHeader("Content-Type", "application/json;charset=UTF-8").delete(body).build();
      // enqueue returns at once and the request runs on OkHttp's dispatcher threads; exactly one
      // of the two callbacks is invoked per call.
      okhttp.newCall(request).enqueue(new Callback() {
         // A failed request is logged and written to the output view.
         public void onFailure(Call call, IOException e) {
            Log.d(",", "异步请求失败" + e.toString());
            HttpActivity.appendLog(HttpActivity.this, "异步请求失败" + e.toString());
         }

         // Writes three output lines: the numeric status, the reason phrase, and the full body
         // text; body().string() reads the whole body into memory and can be consumed only once.
         public void onResponse(Call call, Response response) throws IOException {
            HttpActivity.appendLog(HttpActivity.this, String.valueOf(response.code()));
            HttpActivity.appendLog(HttpActivity.this, response.message().toString());
            HttpActivity.appendLog(HttpActivity.this, response.body().string());
         }
      });
   }

   /**
    * Sends a GET to the typed address with the pairs appended as a query string; unlike the other
    * methods it is also used when no pairs exist.
    */
   public final void sendGet() {
      OkHttpClient okhttp = new OkHttpClient();
      EditText et = (EditText)this.findCachedView(ViewIds.ip);
      String url = et.getText().toString();
      int size = this.keys.size();
      String params = "";

      // Every key/value pair goes into the query string
      for(int i = 0; i < size; ++i) {
         StringBuilder builder = new StringBuilder();
         builder.append(params);
         // The first pair starts with "?" and the rest with "&", so keys [a, b] and values [1, 2]
         // become "?a=1&b=2"; names and values are inserted without URL encoding.
         builder.append(i == 0 ? "?" : "&");
         builder.append(this.keys.get(i));
         builder.append("=");
         builder.append(this.values.get(i));
         params = builder.toString();
      }

      StringBuilder builder2 = new StringBuilder();
      builder2.append(url);
      builder2.append(params);
      // No method is set on the builder, so OkHttp's default GET is used and no body is sent.
      okhttp.newCall((new Request.Builder()).url(builder2.toString()).build()).enqueue(new Callback() {
         public void onFailure(Call call, IOException e) {
            Log.d(",", "异步请求失败" + e.toString());
            HttpActivity.appendLog(HttpActivity.this, "异步请求失败" + e.toString());
         }

         public void onResponse(Call call, Response response) throws IOException {
            HttpActivity.appendLog(HttpActivity.this, String.valueOf(response.code()));
            HttpActivity.appendLog(HttpActivity.this, response.message().toString());
            HttpActivity.appendLog(HttpActivity.this, response.body().string());
         }
      });
   }

   /**
    * Returns the live field itself, so the listeners that add to or clear this list change the
    * state every send method reads.
    */
   public final List<String> getKeys() {
      return this.keys;
   }

   /**
    * Returns the live values list, which the listeners mutate in step with keys.
    */
   public final List<String> getValues() {
      return this.values;
   }

   /**
    * Identical to sendDelete except that the JSON body goes out with the PATCH method.
    */
   public final void sendPatch() {
      OkHttpClient okhttp = new OkHttpClient();
      MediaType mediaType = MediaType.Companion.parse("");
      JsonObject json = new JsonObject();
      int i = 0;

      for(int size = this.keys.size(); i < size; ++i) {
         json.addProperty(this.keys.get(i), this.values.get(i));
      }

      RequestBody body = RequestBody.Companion.create(mediaType, String.valueOf(json));
      Request request = (new Request.Builder()).url(((EditText)this.findCachedView(ViewIds.ip)).getText().toString()).addHeader("Content-Type", "application/json;charset=UTF-8").patch(body).build();
      okhttp.newCall(request).enqueue(new Callback() {
         public void onFailure(Call call, IOException e) {
            Log.d(",", "异步请求失败" + e.toString());
            HttpActivity.appendLog(HttpActivity.this, "异步请求失败" + e.toString());
         }

         public void onResponse(Call call, Response response) throws IOException {
            HttpActivity.appendLog(HttpActivity.this, String.valueOf(response.code()));
            HttpActivity.appendLog(HttpActivity.this, response.message().toString());
            HttpActivity.appendLog(HttpActivity.this, response.body().string());
         }
      });
   }

   /**
    * Registers the click listeners: back finishes the screen, add stores a pair, the five method
    * buttons validate and send, and clear resets the output and the pairs.
    */
   @Override
   protected void init() {
      ((QMUIAlphaImageButton)this.findCachedView(ViewIds.back)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            HttpActivity.this.finish();
         }
      });
      // Places the banner ad using two containers, one looked up through the cache and one through
      // findViewById directly.
      this.showBannerAd((FrameLayout)this.findCachedView(ViewIds.bannerView), (ViewGroup)this.findViewById(R.id.bannerView2));
      ((Button)this.findCachedView(ViewIds.add)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View que) {
            EditText par = (EditText)HttpActivity.this.findCachedView(ViewIds.par);
            CharSequence parText = par.getText();
            // Starts false and is set to true only when the value field is checked and found
            // empty.
            boolean valueEmpty = false;
            boolean parEmpty;
            if (parText != null) {
               if (parText.length() == 0) {
                  parEmpty = true;
               } else {
                  parEmpty = false;
               }
            } else {
               parEmpty = true;
            }

            EditText value;
            // A pair is stored only when both the name and value fields are non-empty; otherwise
            // control falls through to the tip below.
            if (!parEmpty) {
               value = (EditText)HttpActivity.this.findCachedView(ViewIds.value);
               CharSequence valueText = value.getText();
               if (valueText == null || valueText.length() == 0) {
                  valueEmpty = true;
               }

               if (!valueEmpty) {
                  List<String> list = HttpActivity.this.getKeys();
                  par = (EditText)HttpActivity.this.findCachedView(ViewIds.par);
                  list.add(par.getText().toString());
                  list = HttpActivity.this.getValues();
                  value = (EditText)HttpActivity.this.findCachedView(ViewIds.value);
                  // The name and value are appended at the same index, keeping the two lists
                  // paired.
                  list.add(value.getText().toString());
                  HttpActivity activity = HttpActivity.this;
                  par = (EditText)HttpActivity.this.findCachedView(ViewIds.par);
                  String parString = par.getText().toString();
                  value = (EditText)HttpActivity.this.findCachedView(ViewIds.value);
                  // Echoes the stored pair as "name:value" in the output view; for example, name
                  // id and value 7 show "id:7".
                  HttpActivity.appendLog(activity, (parString + ":" + value.getText().toString()).toString());
                  return;
               }
            }

            // Reached when either field is empty; the "enter parameters" tip is anchored on the
            // post button.
            HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入参数");
         }
      });
      ((Button)this.findCachedView(ViewIds.post)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View que) {
            EditText ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
            CharSequence ipText = ip.getText();
            boolean ipEmpty;
            if (ipText != null) {
               if (ipText.length() == 0) {
                  ipEmpty = true;
               } else {
                  ipEmpty = false;
               }
            } else {
               ipEmpty = true;
            }

            if (!ipEmpty) {
               // POST needs both an address and at least one pair; getKeys never returns null here
               // because it returns a final, initialized field.
               if (HttpActivity.this.getKeys() != null && HttpActivity.this.getKeys().size() != 0) {
                  ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                  // Addresses without a scheme default to https
                  if (!ip.getText().toString().matches("https?://.*")) {
                     StringBuilder builder = new StringBuilder();
                     builder.append("https://");
                     EditText value = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                     builder.append(value.getText());
                     ((EditText)HttpActivity.this.findCachedView(ViewIds.ip)).setText(builder.toString());
                  }

                  // Runs after the field is rewritten, because sendPost reads the address from the
                  // field rather than from a parameter.
                  HttpActivity.this.sendPost();
                  return;
               }

               // An address is present but no pairs have been added yet.
               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入参数");
            } else {
               // The address field is empty, so the "enter address" tip is shown.
               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入地址");
            }
         }
      });
      ((Button)this.findCachedView(ViewIds.get)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View que) {
            EditText ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
            CharSequence ipText = ip.getText();
            boolean ipEmpty;
            if (ipText != null) {
               if (ipText.length() == 0) {
                  ipEmpty = true;
               } else {
                  ipEmpty = false;
               }
            } else {
               ipEmpty = true;
            }

            if (ipEmpty) {
               // Like every other method tip, this one is anchored on the post button.
               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入地址");
            } else {
               ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
               if (!ip.getText().toString().matches("https?://.*")) {
                  StringBuilder builder = new StringBuilder();
                  builder.append("https://");
                  EditText value = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                  builder.append(value.getText());
                  ((EditText)HttpActivity.this.findCachedView(ViewIds.ip)).setText(builder.toString());
               }

               HttpActivity.this.sendGet();
            }
         }
      });
      ((Button)this.findCachedView(ViewIds.delete)).setOnClickListener(new View.OnClickListener() {
         // DELETE uses the same checks as POST, requiring an address and at least one pair, before
         // calling sendDelete.
         public final void onClick(View que) {
            EditText ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
            CharSequence ipText = ip.getText();
            boolean ipEmpty;
            if (ipText != null) {
               if (ipText.length() == 0) {
                  ipEmpty = true;
               } else {
                  ipEmpty = false;
               }
            } else {
               ipEmpty = true;
            }

            if (!ipEmpty) {
               if (HttpActivity.this.getKeys() != null && HttpActivity.this.getKeys().size() != 0) {
                  ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                  if (!ip.getText().toString().matches("https?://.*")) {
                     StringBuilder builder = new StringBuilder();
                     builder.append("https://");
                     EditText value = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                     builder.append(value.getText());
                     ((EditText)HttpActivity.this.findCachedView(ViewIds.ip)).setText(builder.toString());
                  }

                  HttpActivity.this.sendDelete();
                  return;
               }

               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入参数");
            } else {
               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入地址");
            }
         }
      });
      ((Button)this.findCachedView(ViewIds.put)).setOnClickListener(new View.OnClickListener() {
         // PUT uses the same checks as POST before calling sendPut.
         public final void onClick(View que) {
            EditText ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
            CharSequence ipText = ip.getText();
            boolean ipEmpty;
            if (ipText != null) {
               if (ipText.length() == 0) {
                  ipEmpty = true;
               } else {
                  ipEmpty = false;
               }
            } else {
               ipEmpty = true;
            }

            if (!ipEmpty) {
               if (HttpActivity.this.getKeys() != null && HttpActivity.this.getKeys().size() != 0) {
                  ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                  if (!ip.getText().toString().matches("https?://.*")) {
                     StringBuilder builder = new StringBuilder();
                     builder.append("https://");
                     EditText value = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                     builder.append(value.getText());
                     ((EditText)HttpActivity.this.findCachedView(ViewIds.ip)).setText(builder.toString());
                  }

                  HttpActivity.this.sendPut();
                  return;
               }

               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入参数");
            } else {
               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入地址");
            }
         }
      });
      ((Button)this.findCachedView(ViewIds.patch)).setOnClickListener(new View.OnClickListener() {
         // PATCH uses the same checks as POST before calling sendPatch.
         public final void onClick(View que) {
            EditText ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
            CharSequence ipText = ip.getText();
            boolean ipEmpty;
            if (ipText != null) {
               if (ipText.length() == 0) {
                  ipEmpty = true;
               } else {
                  ipEmpty = false;
               }
            } else {
               ipEmpty = true;
            }

            if (!ipEmpty) {
               if (HttpActivity.this.getKeys() != null && HttpActivity.this.getKeys().size() != 0) {
                  ip = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                  if (!ip.getText().toString().matches("https?://.*")) {
                     StringBuilder builder = new StringBuilder();
                     builder.append("https://");
                     EditText value = (EditText)HttpActivity.this.findCachedView(ViewIds.ip);
                     builder.append(value.getText());
                     ((EditText)HttpActivity.this.findCachedView(ViewIds.ip)).setText(builder.toString());
                  }

                  HttpActivity.this.sendPatch();
                  return;
               }

               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入参数");
            } else {
               HttpActivity.showMessage(HttpActivity.this, (Button)HttpActivity.this.findCachedView(ViewIds.post), "请输入地址");
            }
         }
      });
      ((Button)this.findCachedView(ViewIds.clear)).setOnClickListener(new View.OnClickListener() {
         // Empties the output view and both lists; clearing both lists together keeps them the
         // same length, so later sends start with no pairs.
         public final void onClick(View que) {
            TextView text = (TextView)HttpActivity.this.findCachedView(ViewIds.text);
            text.setText("");
            HttpActivity.this.getKeys().clear();
            HttpActivity.this.getValues().clear();
         }
      });
   }

   /**
    * Sends a POST whose body is a form built from the pairs; FormBody encodes names and values
    * itself and keeps repeated names as separate fields.
    */
   public final void sendPost() {
      OkHttpClient okhttp = new OkHttpClient();
      FormBody.Builder from = new FormBody.Builder();
      int i = 0;

      for(int size = this.keys.size(); i < size; ++i) {
         from.add(this.keys.get(i), this.values.get(i));
      }

      // No Content-Type header is added here because the form body carries its own form-urlencoded
      // media type.
      Request request = (new Request.Builder()).url(((EditText)this.findCachedView(ViewIds.ip)).getText().toString()).post(from.build()).build();
      okhttp.newCall(request).enqueue(new Callback() {
         public void onFailure(Call call, IOException e) {
            Log.d(",", "异步请求失败" + e.toString());
            HttpActivity.appendLog(HttpActivity.this, "异步请求失败" + e.toString());
         }

         public void onResponse(Call call, Response response) throws IOException {
            // The body is read into a local once because it is used twice, for the log and for the
            // output view, and the body stream can be consumed only once.
            String body = response.body().string();
            Log.d("", "异步请求成功" + body);
            HttpActivity.appendLog(HttpActivity.this, String.valueOf(response.code()));
            HttpActivity.appendLog(HttpActivity.this, response.message().toString());
            HttpActivity.appendLog(HttpActivity.this, body);
         }
      });
   }

   /**
    * Identical to sendDelete except that the JSON body goes out with the PUT method.
    */
   public final void sendPut() {
      OkHttpClient okhttp = new OkHttpClient();
      MediaType mediaType = MediaType.Companion.parse("");
      JsonObject json = new JsonObject();
      int i = 0;

      for(int size = this.keys.size(); i < size; ++i) {
         json.addProperty(this.keys.get(i), this.values.get(i));
      }

      RequestBody body = RequestBody.Companion.create(mediaType, String.valueOf(json));
      Request request = (new Request.Builder()).url(((EditText)this.findCachedView(ViewIds.ip)).getText().toString()).addHeader("Content-Type", "application/json;charset=UTF-8").put(body).build();
      okhttp.newCall(request).enqueue(new Callback() {
         public void onFailure(Call call, IOException e) {
            Log.d(",", "异步请求失败" + e.toString());
            HttpActivity.appendLog(HttpActivity.this, "异步请求失败" + e.toString());
         }

         public void onResponse(Call call, Response response) throws IOException {
            HttpActivity.appendLog(HttpActivity.this, String.valueOf(response.code()));
            HttpActivity.appendLog(HttpActivity.this, response.message().toString());
            HttpActivity.appendLog(HttpActivity.this, response.body().string());
         }
      });
   }
}
