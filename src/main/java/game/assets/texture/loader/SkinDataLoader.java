/*
 * Loads an atlas-backed AtlasAsset for AssetManager in two steps that share the data field.
 * getDependencies parses the atlas file into AtlasData and requests one Texture per entry. load
 * then fetches those loaded textures, attaches each one to its entry and wraps the data in an
 * AtlasAsset with the cache flag. load relies on the data parsed by the most recent
 * getDependencies call.
 */
package game.assets.texture.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.atlas.AtlasData;
import game.assets.texture.atlas.AtlasEntry;

public class SkinDataLoader extends SynchronousAssetLoader {
	@Override
	public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
		return this.collectDependencies(fileName, file, (SkinDataParameter) parameter);
	}

	@Override
	public Object load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
		return this.buildAsset(assetManager, fileName, file, (SkinDataParameter) parameter);
	}

	AtlasData data;

	private boolean cache;

	public SkinDataLoader(FileHandleResolver resolver, boolean cache) {
		super(resolver);
		this.cache = cache;
	}

	public AtlasAsset buildAsset(AssetManager assetManager, String fileName, FileHandle file, SkinDataParameter p) {
		for (AtlasEntry s : data.entries()) {
			// Backslashes become forward slashes so the key matches the name the texture
			// dependency was registered under; for example, a\b.png is looked up as a/b.png.
			s.texture = assetManager.get(s.file.path().replaceAll("\\\\", "/"), Texture.class);

		}
		return new AtlasAsset(data, this.cache);
	}

	public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle file, SkinDataParameter pm) {
		FileHandle root = file.parent();

		if (pm != null) {
			// The reload flag comes from the parameter and is false when none is given; the atlas
			// file's parent directory is passed as the root.
			data = new AtlasData(file, root, pm.reload, this.cache);
		} else {
			data = new AtlasData(file, root, false, this.cache);
		}
		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();

		for (AtlasEntry s : data.entries()) {
			// Each entry's format, mipmap and filter settings carry over to its texture request;
			// wrap is not set here.
			TextureParameter param = new TextureParameter();
			param.format = s.format;
			param.genMipMaps = s.genMipMaps;
			param.minFilter = s.minFilter;
			param.magFilter = s.magFilter;
			dependencies.add(new AssetDescriptor<Texture>(s.file, Texture.class, param));
		}
		return dependencies;
	}

}
