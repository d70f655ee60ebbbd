/*
 * Rewrites editor HTML so that each img whose alt holds a [##key##] marker gets its src replaced
 * by FileUploadPresenter.getUrl(key). It then adds two line breaks before each img tag. parseAsync
 * runs parse inside an Observable passed to the inherited subscribeOn and hands the result to
 * View2.parseHtmlSuc. The upload presenter is created lazily, reused across calls and released in
 * unSubscribe.
 */
package com.app.jianguyu.jiangxidangjian.editor;

import android.text.TextUtils;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

public class EditorPresenter extends EditorContact.Presenter {

    /**
     * Built on the first replacement in parse with this presenter's provider and context.
     */
    private FileUploadPresenter ossPresenter;

    @Override
    public void parseAsync(String html) {
        // parse runs inside the Observable, so its thread is whatever subscribeOn from
        // MultiPresenter applies.
        subscribeOn(Observable.create(o -> {
            o.onNext(parse(html));
        }), new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(String s) {
                showParsed(s);
            }

            public void showParsed(String s) {
                findView(EditorContact.View2.class).parseHtmlSuc(s);
            }
        });
    }

    @Override
    public String parse(String html) {
        HashMap<String,String> map = new HashMap<String, String>();
        //根据img标签正则表达式来匹配，针对于Html文本中的图片
        Pattern p_image;
        // Group 2 holds the attributes between the tag name and the first "/>", "></img>" or ">",
        // matched lazily.
        String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)";
        p_image = Pattern.compile(regEx_img);
        Matcher m_image = p_image.matcher(html);
        boolean result1 = m_image.find();

        // Group 4 is the text between [## and ##]; alt="[##k1##]" yields the key k1.
        Pattern patternAlt = Pattern.compile("(alt|ALT)=(\"|')(\\[#{2})(.*?)(#{2}\\])(\"|')");
        Pattern patternSrc = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
        if(result1) {
            while (result1) {
                //获取到匹配的<img />标签中的内容
                String str_img = m_image.group(2);
                //匹配src属性
                Matcher mSrc = patternSrc.matcher(str_img);
                if(mSrc.find()){
                    String imgsrc = mSrc.group(3);
                    Log.e("huang", "图片src:" + imgsrc);
                    Matcher mAlt = patternAlt.matcher(str_img);
                    if(mAlt.find()){
                        String alt = mAlt.group(4);
                        Log.e("huang", "图片key:" + alt);
                        // Keyed by the marker text, so two images with the same key keep only the
                        // later src.
                        map.put(alt,imgsrc);
                    }
                }

                //继续向下寻找图片
                result1 = m_image.find();
            }
        }

        for (String key : map.keySet()) {
            String value = map.get(key);
            if(value != null && !TextUtils.isEmpty(value)){
                if(ossPresenter == null){
                    ossPresenter = new FileUploadPresenter();
                    ossPresenter.setProvider(null,provider,context);
                }
                // String.replace swaps every occurrence of the src text anywhere in the HTML; src
                // "a.png" with key "k1" turns each "a.png" into getUrl("k1").
                html = html.replace(value, ossPresenter.getUrl(key));
            }
        }

        // Only the exact "<img" and "<IMG" spellings get the breaks; a tag written "<Img" is left
        // as it is.
        html = html.replaceAll("<img","<br /><br /><img")
           .replaceAll("<IMG","<br /><br /><IMG");
        return html;
    }

    @Override
    public void unSubscribe() {
        // Releases the upload presenter as well, when parse has created one.
        super.unSubscribe();

        if(ossPresenter != null)
            ossPresenter.unSubscribe();
    }
}
