/*
 * Loads Texture assets for libGDX's AssetManager in two phases, either from an encoded file
 * decoded with the session key or through the standard TextureData factory. loadAsync runs
 * prepareData, which stores the file name, prepared TextureData and any texture to reuse in the
 * shared holder. loadSync then runs createTexture, which reads that holder to build a new texture
 * or reload the existing one. There is one holder per loader, so each loadSync must follow the
 * loadAsync of the same file. The loader reports no dependencies.
 */
package game.assets.texture.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import game.net.config.ServerConfig;

public class PixmapTextureLoader extends AsynchronousAssetLoader {

    @Override
    public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
        return collectDependencies(fileName, file, (TextureParameter) parameter);
    }

    @Override
    public void loadAsync(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        prepareData(assetManager, fileName, file, (TextureParameter) parameter);
    }

    @Override
    public Object loadSync(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        return createTexture(assetManager, fileName, file, (TextureParameter) parameter);
    }

    /**
     * Filled by prepareData and read by createTexture; each prepareData call overwrites what the
     * previous one stored.
     */
    TextureHolder holder = new TextureHolder();

    /**
     * When true, prepareData decodes the file bytes itself instead of going through
     * TextureData.Factory.
     */
    private boolean manual;

    public PixmapTextureLoader(FileHandleResolver resolver, boolean it) {
        super(resolver);
        manual = it;
    }

    public void prepareData(AssetManager assetManager, String fileName,
                            FileHandle file, TextureParameter textureParameter) {
        holder.fileName = fileName;

        // Caller-supplied texture data is used as is, with the parameter's texture as the reload
        // target, so the parameter's format and mipmap settings are not applied.
        if (textureParameter != null && textureParameter.textureData != null) {
            holder.textureData = textureParameter.textureData;
            holder.texture = textureParameter.texture;
        } else {
            holder.texture = null;
            // Without a parameter the format stays null and mipmaps stay off.
            Format format = null;
            boolean genMipMaps = false;
            if (textureParameter != null) {
                format = textureParameter.format;
                genMipMaps = textureParameter.genMipMaps;
                holder.texture = textureParameter.texture;
            }
            if (manual) {
                // the file is stored encoded; decode it before building the pixmap
                byte[] packetBuffer = ByteCodec.apply(file.readBytes(), ServerConfig.sessionKey);
                try {
                    Gdx2DPixmap sr = new Gdx2DPixmap(packetBuffer, 0, packetBuffer.length, 0);
                    Pixmap pm = new Pixmap(sr);
                    holder.textureData = new FileTextureData(file, pm, format, genMipMaps);
                } catch (Exception r) {
                    // Any failure while decoding or wrapping the bytes is rethrown with the asset
                    // name attached.
                    throw new GdxRuntimeException("Couldn't load texture: " + fileName, r);
                }
            } else {
                holder.textureData = TextureData.Factory.loadFromFile(file, format, genMipMaps);
            }

        }

        // Data that already reports itself as prepared is not prepared again; otherwise pixel
        // loading happens here in the async phase, before loadSync.
        if (!holder.textureData.isPrepared())
            holder.textureData.prepare();
    }

    public Texture createTexture(AssetManager assetManager, String fileName,
                                 FileHandle file, TextureParameter textureParameter) {
        Texture texture = null;

        if (holder != null) {
            texture = holder.texture;
            // A texture passed in the parameter is reloaded in place with the new data, so the
            // same Texture object is kept; otherwise a new one is built from the data.
            if (texture != null) {
                texture.load(holder.textureData);
            } else {
                texture = new Texture((holder.textureData));
            }

            // Filters and wrap are set only when parameters were given; otherwise the texture
            // keeps the values it was built with.
            if (textureParameter != null) {
                texture.setFilter(textureParameter.minFilter, textureParameter.magFilter);
                texture.setWrap(textureParameter.wrapU, textureParameter.wrapV);
            }
        }

        return texture;
    }

    public Array<AssetDescriptor> collectDependencies(String fileName,
                                                      FileHandle file, TextureParameter textureParameter) {
        // A null result tells AssetManager there is nothing to load before this asset.
        return null;
    }

}
