/*
 * Produces identifiers for the current disc. The disc id comes from DiscManager, and the
 * certificate id is read from CERTIFICATE/id.bdmv under the bluray.vfs.root property. Either can
 * be replaced by a public static override. The certificate id is cached after the first successful
 * read. Hex helpers turn bytes into upper-case hex, and formatUuid arranges such strings in
 * 8-4-4-4-12 groups.
 */
package torvator;

import java.io.File;
import java.io.RandomAccessFile;

import org.bluray.ti.DiscManager;

public class OrgIdSource
{
	private static String cachedCertId;

	public static String discIdOverride;

	public static String certIdOverride;

	/**
	 * Any parse failure, including null input, is logged and yields defaultVal.
	 */
	public static int parseIntOrDefault(String origStr, int defaultVal)
	{
		try
		{
			return Integer.parseInt(origStr);
		}
		catch (Exception e)
		{
			ErrorReporter
					.log("Exception parsing " + origStr + " as int. Returning default value, " + defaultVal, 200);
			return defaultVal;
		}
	}

	/**
	 * Shorter input is zero-padded on the left to 32 characters, and longer input keeps only its
	 * first 32. For example, "1A2B" becomes "00000000-0000-0000-0000-000000001A2B".
	 */
	public static String formatUuid(String plainNumber)
	{
		if (plainNumber.length() < 32)
		{
			char[] numbers = new char[32];
			for (int i = 0; i < 32; i++)
			{
				int leadingZeroes = 32 - plainNumber.length();
				if (i < leadingZeroes) // this is a 0 to be prefixed
					numbers[i] = '0';
				else
				{
					numbers[i] = plainNumber.charAt(i - leadingZeroes);
				}
			}

			plainNumber = new String(numbers);
		}
		// set in "00000000-0000-0000-0000-000000000000" format
		return plainNumber.substring(0, 8) + "-" + plainNumber.substring(8, 12) + "-" + plainNumber.substring(12, 16)
				+ "-" + plainNumber.substring(16, 20) + "-" + plainNumber.substring(20, 32);
	}

	public static String bytesToUuid(byte[] b)
	{
		return formatUuid(bytesToHex(b));
	}

	public static String currentUuid()
	{
		return formatUuid(getDiscId());
	}

	public static String getDiscId()
	{
		if (discIdOverride != null)
			return discIdOverride;

		return DiscManager.getDiscManager().getCurrentDisc().getId();
	}

	public static String getCertificateId()
	{
		// An override wins over the cache.
		if (certIdOverride != null)
			return certIdOverride;

		if (cachedCertId != null)
			return cachedCertId;

		try
		{
			StringBuffer certId = new StringBuffer();
			certId.append(System.getProperty("bluray.vfs.root"));
			certId.append(File.separator);
			certId.append("CERTIFICATE");
			certId.append(File.separator);
			certId.append("id.bdmv");

			RandomAccessFile s = new RandomAccessFile(certId.toString(), "r");

			byte[] data = new byte[4];
			try
			{
				// Takes 4 bytes starting at byte offset 40; they become 8 lower-case hex digits.
				s.seek(40);
				s.read(data);
			}
			finally
			{
				s.close();
			}

			cachedCertId = bytesToHex(data).toLowerCase();
			return cachedCertId;
		}
		catch (Exception e)
		{
			// A failure is not cached, so each later call retries the file and returns "00000000"
			// until a read succeeds.
			e.printStackTrace();

			// return a dummy val
			return "00000000";
		}
	}

	public static String bytesToHex(byte[] d)
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < d.length; i++)
		{
			// Bytes below 16 get a leading zero, so each byte gives exactly two digits; 0x0A gives
			// "0A".
			if (unsignedByte(d[i]) < 16)
			{
				s.append('0');
			}

			s.append(Integer.toHexString(unsignedByte(d[i])).toUpperCase());
		}
		return s.toString();
	}

	/**
	 * Quick helper to avoid sign extension to int
	 */
	private static int unsignedByte(byte b)
	{
		// Masking keeps the value in 0..255, so byte -1 gives 255.
		return ((char) b) & 0xFF;
	}
}
