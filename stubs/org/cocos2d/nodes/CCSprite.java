/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps what is set on it
 * and draws and plays nothing.
 */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import org.cocos2d.types.CGSize;

import java.io.IOException;
import java.io.InputStream;

public class CCSprite extends CCNode {
	private final CGSize contentSize;

	private CCSprite(CGSize contentSize) {
		this.contentSize = contentSize;
	}

	/** A sprite of an image in the app's assets; only the image's size is read. */
	public static CCSprite sprite(String assetImage) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream inputStream = CCDirector.sharedDirector().getContext().getAssets().open(assetImage);
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return new CCSprite(CGSize.make(options.outWidth, options.outHeight));
	}

	public CGSize getContentSize() {
		return contentSize;
	}
}
