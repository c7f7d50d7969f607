/*
 * Stores per-language string maps and a map of language versions as files in the app's private
 * files directory. Each file is a plain header (signature, salt length, salt, rounds) followed by
 * a serialized LinkedHashMap written through a Cipher. handleLanguage drives the flow: it makes
 * sure both files exist, builds ciphers through SecurityUtils from the salt and rounds in the
 * version file's header, and loads the version map. It then overwrites, merges or skips the
 * language file, and rewrites the version map. Readers reject any file whose header differs from
 * the current salt and rounds, and every load and save synchronizes on one static lock.
 */
package com.peldalix.torc.utility;

import android.content.Context;
import android.content.ContextWrapper;

import com.peldalix.torc.TInjector;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.utility.crypto.SecurityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public class LanguageUtilities {
	/**
	 * Four-byte marker written first in every file by writeSecrets and compared by
	 * getSaltAndRounds(InputStream); a mismatch makes the header read as null salt and zero
	 * rounds.
	 */
	private static final byte[] SIGNATURE = new byte[] { 0x22, 0x34, 0x56, 0x79 };
	/**
	 * Single monitor shared by the save and load methods, so one thread's read never interleaves
	 * with another thread's rewrite of a file.
	 */
	private static final Object lock = new Object();

	// check if any language file exists in the app's files directory
	public static boolean languageFileExists(Context ctx) {
		// True only if a language file exists in the files directory.
		String[] files = ctx.fileList();
		for (String f : files) {
			// The prefix matches each languages<id> file but not language_versions, whose ninth
			// character is an underscore.
			if (f.startsWith("languages")) {
				return true;
			}
		}
		return false;
	}

	// save language.
	private static int saveLanguage(Context ctx, File dataDir, Cipher encryptionCipher, byte[] salt, int rounds,
			LinkedHashMap<String, String> databaseMap) {
		// Returns 0 on success and 1 if opening or writing throws; FileOutputStream truncates
		// whatever the file held before.
		L.d("saving language");
		ObjectOutputStream objOs = null;

		synchronized (lock) {
			try {
				FileOutputStream fos = new FileOutputStream(dataDir);
				writeSecrets(fos, encryptionCipher, salt, rounds, databaseMap);
			} catch (Exception e) {
				return 1;
			} finally {
				if (objOs != null) {
					try {
						objOs.close();
					} catch (IOException ioe) {
					}
				}
			}
		}

		return 0;
	}

	private static void writeSecrets(OutputStream os, Cipher cipher, byte[] salt, int rounds,
			LinkedHashMap<String, String> data) throws IOException {
		os.write(SIGNATURE);
		// write(int) keeps only the low eight bits, so salt length and rounds must each fit in
		// 0-255 to read back through the single-byte read() calls in getSaltAndRounds.
		os.write(salt.length);
		os.write(salt);
		os.write(rounds);
		// Only the map is encrypted; the header stays plain so readers can check salt and rounds
		// before decrypting. Closing objOs flushes the cipher's final block and closes os too.
		ObjectOutputStream objOs = new ObjectOutputStream(new CipherOutputStream(os, cipher));

		try {
			objOs.writeObject(data);
		} finally {
			if (objOs != null) {
				try {
					objOs.close();
				} catch (IOException ioe) {
				}
			}
		}
	}

	/**
	 * Returns 1 if one of the saves inside the version checks fails, otherwise 0, even when the
	 * final saves fail. databaseMap may gain entries from the merge.
	 */
	public static int handleLanguage(Context ctx, LinkedHashMap<String, String> databaseMap, int languageId,
			String currentVersion) {

		ContextWrapper openFile = new ContextWrapper(ctx);
		File dataDirVersions = openFile.getFileStreamPath("language_versions");
		if (!dataDirVersions.exists()) {
			try {
				// A freshly created empty version file has no signature, so getSaltAndRounds below
				// gives null salt and zero rounds.
				dataDirVersions.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		File dataDirLang = openFile.getFileStreamPath("languages" + languageId);
		if (!dataDirLang.exists()) {
			try {
				dataDirLang.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		String pass = "testPass";
		// Salt and rounds come from the version file's header, so the ciphers match the parameters
		// that file was last written with.
		SaltAndRounds saltAndRounds = getSaltAndRounds(ctx, "language_versions");
		Map<String, Cipher> ciphers = SecurityUtils.createCiphers(pass, saltAndRounds.salt, saltAndRounds.rounds);
		SecurityUtils.saveCiphers(ciphers);
		Cipher encryptionCipher = SecurityUtils.getEncryptionCipher();

		File dataDir;
		dataDir = ctx.getFileStreamPath("language_versions");

		// load the version file
		LinkedHashMap<String, String> dbMap = loadVersions(ctx);
		String current = null;

		if (dbMap != null) {
			current = dbMap.get("" + languageId);

			// fall through case, exists, check version
			if (current != null) {
				// Parse for comparison
				int currentInt = 0;
				int newInt = 0;
				try {
					currentInt = Integer.parseInt(current);
					// If either parse throws, currentInt is reset to 0 while newInt is still 0, so
					// both equal 0 and nothing is saved here; e.g. stored "abc" with new "5" gives
					// 0 versus 0.
					newInt = Integer.parseInt(currentVersion);
				} catch (Exception e) {
					currentInt = 0;
				}

				// check for new version
				if (currentInt != newInt) {
					// Reached only for a stored version of exactly 0 with a nonzero new version;
					// the file is overwritten without merging.
					if (currentInt == 0) {
						// do save
						if (saveLanguage(ctx, ctx.getFileStreamPath("languages" + languageId), encryptionCipher,
								SecurityUtils.getSalt(), SecurityUtils.getRounds(), databaseMap) != 0) {
							return 1;

						}
					} // merge case
					else if (currentInt < newInt) {
						LinkedHashMap<String, String> previousMap = loadLanguages(TInjector.getContext(), languageId);

						if (previousMap != null) {
							Iterator it = previousMap.entrySet().iterator();
							while (it.hasNext()) {
								@SuppressWarnings("rawtypes")
								Map.Entry pairs = (Map.Entry) it.next();
								if (!databaseMap.containsKey(pairs.getKey().toString())) {
									// Old entries fill only keys missing from databaseMap, so new
									// strings win; it.remove() empties previousMap as it goes.
									databaseMap.put(pairs.getKey().toString(), pairs.getValue().toString());
								}
								it.remove();
							}
						}

						// do save of updated file
						if (saveLanguage(ctx, ctx.getFileStreamPath("languages" + languageId), encryptionCipher,
								SecurityUtils.getSalt(), SecurityUtils.getRounds(), databaseMap) != 0) {
							return 1;

						}
					}
				}

			} // no version stored for this language
			else {
				if (saveLanguage(ctx, ctx.getFileStreamPath("languages" + languageId), encryptionCipher,
						SecurityUtils.getSalt(), SecurityUtils.getRounds(), databaseMap) != 0) {
					return 1;

				}

			}
		} // end if the map != null

		if (dbMap != null) {
			// The version map is cut down to this one language's entry, dropping any other
			// languages stored before.
			dbMap.clear();
			dbMap.put("" + languageId, currentVersion);
		} else {
			dbMap = new LinkedHashMap<String, String>();
			dbMap.put("" + languageId, currentVersion);
		}

		byte[] salt = SecurityUtils.getSalt();
		int rounds = SecurityUtils.getRounds();

		// The language file is written again only when the version map saves with 0; that result
		// code is logged, not returned.
		if (saveVersions(ctx, dataDirVersions, encryptionCipher, salt, rounds, dbMap) == 0) {
			String message = "<|>Save Language err:"
					+ saveLanguage(ctx, ctx.getFileStreamPath("languages" + languageId), encryptionCipher, salt, rounds,
							databaseMap);
			L.e(message);
		}

		return 0;
	}

	private static int saveVersions(Context ctx, File dataDir, Cipher encryptionCipher, byte[] salt, int rounds,
			LinkedHashMap<String, String> databaseMap) {
		L.d("saving version");
		ObjectOutputStream objOs = null;

		synchronized (lock) {
			try {
				FileOutputStream fos = new FileOutputStream(dataDir);
				writeSecrets(fos, encryptionCipher, salt, rounds, databaseMap);
			} catch (Exception e) {
				return 1;
			} finally {
				if (objOs != null) {
					try {
						objOs.close();
					} catch (IOException ioe) {
					}
				}
			}
		}

		return 0;
	}

	@SuppressWarnings("unchecked")
	public static LinkedHashMap<String, String> loadVersions(Context ctx) {
		synchronized (lock) {
			InputStream fis = null;
			LinkedHashMap<String, String> ret = null;

			Cipher decryptionCipher = SecurityUtils.getDecryptionCipher();

			// No cipher is built here; without a cached decryption cipher, and on any read or
			// decryption error, the result is null.
			if (null != decryptionCipher) {
				try {
					ContextWrapper w = new ContextWrapper(ctx);
					File dataDir = w.getFileStreamPath("language_versions");

					fis = new FileInputStream(dataDir);

					ret = readSecrets(fis, decryptionCipher, SecurityUtils.getSalt(), SecurityUtils.getRounds());
				} catch (Exception e) {
					ret = null;
				} finally {
					if (null != fis) {
						try {
							fis.close();
						} catch (IOException ioe) {
						}
					}
				}
			}

			return ret;
		}
	}

	@SuppressWarnings("unchecked")
	public static LinkedHashMap<String, String> loadLanguages(Context ctx, int appId) {
		synchronized (lock) {
			InputStream fis = null;
			LinkedHashMap<String, String> ret = null;

			Cipher decryptionCipher = SecurityUtils.getDecryptionCipher();

			// Recreate the ciphers if none are loaded yet
			if (null == decryptionCipher) {

				// Rebuilds the ciphers the same way handleLanguage does, from the version file's
				// header, before reading the language file.
				String pass = "testPass";
				SaltAndRounds saltAndRounds = getSaltAndRounds(ctx, "language_versions");
				Map<String, Cipher> ciphers = SecurityUtils.createCiphers(pass, saltAndRounds.salt, saltAndRounds.rounds);
				SecurityUtils.saveCiphers(ciphers);
				decryptionCipher = SecurityUtils.getDecryptionCipher();

				if (null == decryptionCipher) {
					return null;
				}
			}

			try {
				ContextWrapper w = new ContextWrapper(ctx);
				File dataDir = w.getFileStreamPath("languages" + appId);

				fis = new FileInputStream(dataDir);

				ret = readSecrets(fis, decryptionCipher, SecurityUtils.getSalt(), SecurityUtils.getRounds());
			} catch (Exception e) {
				ret = null;
			} finally {
				if (null != fis) {
					try {
						fis.close();
					} catch (IOException ioe) {
					}
				}
			}

			return ret;
		}
	}

	@SuppressWarnings({ "unchecked", "resource" })
	private static LinkedHashMap<String, String> readSecrets(InputStream fis, Cipher encryptionCipher, byte[] salt,
			int rounds) throws IOException, ClassNotFoundException {
		LinkedHashMap<String, String> ret = null;

		SaltAndRounds saltAndRounds = getSaltAndRounds(fis);

		// The header must match the salt and rounds the current ciphers were built with; otherwise
		// null is returned without decrypting.
		if (Arrays.equals(saltAndRounds.salt, salt) && saltAndRounds.rounds == rounds) {
			CipherInputStream cipherIs = new CipherInputStream(fis, encryptionCipher);
			ObjectInputStream objOs = new ObjectInputStream(cipherIs);

			try {
				Object obj = objOs.readObject();
				ret = (LinkedHashMap<String, String>) obj;
			} finally {
				if (objOs != null) {
					try {
						objOs.close();
					} catch (IOException ioe) {
					}
				}
			}
		}

		return ret;
	}

	public static SaltAndRounds getSaltAndRounds(InputStream is) throws IOException {
		int rounds = 0;
		byte[] salt = null;

		byte[] signature = new byte[SIGNATURE.length];
		is.read(signature);
		// An empty stream fills no bytes, so the check fails and null salt with zero rounds is
		// returned.
		if (Arrays.equals(signature, SIGNATURE)) {
			int saltLength = is.read();
			salt = new byte[saltLength];
			is.read(salt);
			rounds = is.read();
			// sanity check
			if (rounds < 4 || rounds > 31) {
				rounds = 0;
				salt = null;
			}
		}

		return new SaltAndRounds(salt, rounds);
	}

	public static SaltAndRounds getSaltAndRounds(Context ctx, String string) {
		// This default is returned on any failure, including a missing file.
		SaltAndRounds saltAndRounds = new SaltAndRounds(null, 0);
		InputStream fis = null;

		try {
			fis = ctx.openFileInput(string);
			saltAndRounds = getSaltAndRounds(fis);
		} catch (Exception e) {

		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (IOException ioe) {
				}
			}
		}

		return saltAndRounds;
	}

	/**
	 * Holder for a header's salt bytes and round count; null salt with 0 rounds means no usable
	 * header was read.
	 */
	public static class SaltAndRounds {
		public byte[] salt;
		public int rounds;

		public SaltAndRounds(byte[] salt, int rounds) {
			this.salt = salt;
			this.rounds = rounds;

		}
	}

}
