/*
 * Checks the version-0 line protocol one class at a time. MessageBufferAggregator turns notified
 * chunks into whole lines, and MessageFormatV0 rejects malformed lines. The mappers read parsed
 * messages into device info, vital signals and errors, and the command factories write bodies that
 * survive a format and parse round trip. Every received line is built by line() around the fixed
 * header fields DT and MAC. Each test gets its own configuration and format, because JUnit makes a
 * new instance for each test method.
 */
package care.liip.devicecommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.configuration.CommunicationConfigurationV0;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.entities.factories.FirmwareUpgradeCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.GetActigraphConfigurationCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.GetPositionCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.MessageFactory;
import care.liip.devicecommunication.entities.factories.SetActigraphConfigurationCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.SynchronizeDatetimeCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.TemperatureCalculateCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.TransferBufferCommandMessageFactory;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;
import care.liip.devicecommunication.exceptions.MessageParseException;
import care.liip.devicecommunication.mappers.MessageBufferAggregator;
import care.liip.devicecommunication.mappers.MessageFormatV0;
import care.liip.devicecommunication.mappers.MessageToDeviceInfoMapperImpl;
import care.liip.parents.domain.core.mapper.DeviceInfoToDeviceInfoMapper;
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapperImpl;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapperImpl;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.VitalSignals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The line protocol's rules: framing of notified chunks, parse errors, field mapping, command bodies. */
@RunWith(RobolectricTestRunner.class)
public class MessageProtocolTest {
    /**
     * This is the yyyy-MM-dd HH:mm:ss shape the parser accepts; parserRejectsMalformedLines swaps
     * it for another date pattern to force a parse error.
     */
    private static final String DT = "2024-05-06 07:08:09";
    /**
     * The address is hyphen-separated; the same address written with colons is refused both by the
     * aggregator, which reports "invalid address", and by the parser.
     */
    private static final String MAC = "02-00-00-00-00-00";

    private final CommunicationConfiguration config = new CommunicationConfigurationV0();
    private final MessageFormatV0 format = new MessageFormatV0();

    /**
     * line("S", "14") gives "<S>;" + DT + ";" + MAC + ";14;</S>"; a body with several fields
     * brings its own inner semicolons, so its fields simply follow one another before the closing
     * tag.
     */
    private static String line(String type, String body) {
        return "<" + type + ">;" + DT + ";" + MAC + ";" + body + ";</" + type + ">";
    }

    @Test
    public void aggregatorJoinsChunksDropsCutLinesAndReportsBadOnes() {
        List<Object> out = new ArrayList<>();
        // Messages and failure texts go into one list, so the assertions check both what came out
        // and in which order.
        MessageBufferAggregator aggregator = new MessageBufferAggregator(new MessageBufferAggregator.OnMessageBufferAggregatorComplete() {
            public void onSuccess(Message message) { out.add(message); }
            public void onFailure(String errorMessage) { out.add(errorMessage); }
        });
        // This fragment has no line end; as the count of five outcomes shows, it yields neither a
        // message nor a failure once later chunks arrive.
        aggregator.append("<M>;" + DT + ";02-00"); // a line whose rest was lost
        String info = line("I", "2.1.0;10;77;0;1;1") + "\n";
        // The line goes in slices of at most 20 characters, with the last one clipped by Math.min;
        // a 63-character line would go as 0-20, 20-40, 40-60 and 60-63.
        for (int i = 0; i < info.length(); i += 20) aggregator.append(info.substring(i, Math.min(i + 20, info.length())));
        // A whole line that fails address validation reaches onFailure rather than being dropped
        // without a trace.
        aggregator.append(line("S", "14").replace(MAC, "02:00:00:00:00:00") + "\n");
        aggregator.append(line("S", "14") + "\n");
        String two = line("S", "15") + "\n" + line("S", "16") + "\n"; // one chunk ends a line and starts the next
        // The cut falls ten characters past the first line end, so the first chunk finishes the
        // "15" line and also carries the start of the "16" line, which the second chunk completes.
        int cut = two.indexOf("\n") + 10;
        aggregator.append(two.substring(0, cut));
        aggregator.append(two.substring(cut));

        assertEquals(5, out.size());
        Message message = (Message) out.get(0);
        assertEquals(Message.Type.I, message.getType());
        // Received lines parse with direction R; the commands in
        // commandFactoriesWriteTheCatalogueBodies come back with S.
        assertEquals(Message.Direction.R, message.getDirection());
        assertEquals("2.1.0;10;77;0;1;1", message.getBody());
        assertTrue(((String) out.get(1)).contains("invalid address"));
        assertEquals("14", ((Message) out.get(2)).getBody());
        assertEquals("15", ((Message) out.get(3)).getBody());
        assertEquals("16", ((Message) out.get(4)).getBody());
    }

    @Test
    public void parserRejectsMalformedLines() {
        // Each case breaks one rule: empty input, a line with no body field, a closing tag that
        // names another type, unknown type X, a date in another pattern, and a colon-separated
        // address.
        for (String bad : new String[]{"", "<S>;" + DT + ";" + MAC + ";</S>", line("S", "14").replace("</S>", "</I>"),
                line("X", "14"), line("S", "14").replace(DT, "06/05/2024 07:08"), line("S", "14").replace(MAC, "02:00:00:00:00:00")}) {
            // The bad line is the assertion message, so a case that does parse names itself in the
            // failure.
            assertThrows(bad, MessageParseException.class, () -> format.parse(bad));
        }
    }

    @Test
    public void mappersReadTheConfiguredFieldsAndRejectOtherTypes() throws Exception {
        // older firmware sends no power/presence (both count as true); a bad battery leaves battery and buffer at 0
        DeviceInfo info = new DeviceInfoToDeviceInfoMapper().map(
                new MessageToDeviceInfoMapperImpl(config).map(format.parse(line("I", "1.0.0;01;x;12"))));
        assertEquals("01", info.getStatus());
        assertEquals(0, info.getBuffer());
        assertTrue(info.isPower() && info.isPresence());
        // With all six fields present, the device info reports power as false here instead of the
        // default true.
        assertEquals(false, new DeviceInfoToDeviceInfoMapper().map(
                new MessageToDeviceInfoMapperImpl(config).map(format.parse(line("I", "1.0.0;01;50;0;0;1")))).isPower());

        // The three B fields map in order to getHr, getSpO2 and getTemperature; -1 and 0 come
        // through as plain values, and the datetime is taken from the line header.
        VitalSignals buffered = new MessageToVitalSignalsMapperImpl(config).map(format.parse(line("B", "120;-1;0")));
        // The expected value parses DT with the same pattern in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DT), buffered.getDatetime());
        assertEquals(Arrays.asList(120.0, -1.0, 0.0), Arrays.asList(buffered.getHr(), buffered.getSpO2(), buffered.getTemperature()));

        MessageToDeviceErrorMapperImpl errors = new MessageToDeviceErrorMapperImpl(config);
        // The E body carries its own datetime, then the code and the additional text.
        assertTrue(errors.map(format.parse(line("E", "2024-05-06 07:00:00;5;low battery"))).toString()
                .contains("code='5', additionalInfo='low battery'"));
        // The envelope is well formed, so the exception comes from the body datetime "yesterday"
        // failing to parse.
        assertThrows(MessageParseException.class, () -> errors.map(format.parse(line("E", "yesterday;5;x"))));

        // A status line parses fine, but none of the three mappers accepts it; each one throws
        // InvalidMessageTypeException.
        Message status = format.parse(line("S", "14"));
        assertThrows(InvalidMessageTypeException.class, () -> new MessageToDeviceInfoMapperImpl(config).map(status));
        assertThrows(InvalidMessageTypeException.class, () -> new MessageToVitalSignalsMapperImpl(config).map(status));
        assertThrows(InvalidMessageTypeException.class, () -> errors.map(status));
    }

    /** The commands the phone can send besides 201 and 101 (sent over the link in WearableLinkTest). */
    @Test
    public void commandFactoriesWriteTheCatalogueBodies() throws Exception {
        // Each row holds a factory, a parameter list (null for commands without parameters) and a
        // regular expression for the body; every row but the datetime one is plain text that
        // matches itself.
        Object[][] cases = {
                {new TransferBufferCommandMessageFactory(config), null, "202;1500"},
                {new FirmwareUpgradeCommandMessageFactory(config), null, "203;"},
                {new TemperatureCalculateCommandMessageFactory(config), null, "205;"},
                {new GetActigraphConfigurationCommandMessageFactory(config), null, "206;"},
                {new GetPositionCommandMessageFactory(config), null, "207;"},
                {new SetActigraphConfigurationCommandMessageFactory(config), Arrays.asList("1", "x", "2", "3"), "104;1;x;2;3"},
                {new SynchronizeDatetimeCommandMessageFactory(config), null, "102;\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"},
        };
        for (Object[] c : cases) {
            // The rows hold Object, so the parameter column is cast back to List<String>.
            @SuppressWarnings("unchecked")
            String text = format.format(((MessageFactory) c[0]).getMessage(MAC, (List<String>) c[1]));
            // The header datetime is the creation time, so only its shape is checked, while the
            // address must be the one passed to getMessage.
            assertTrue(text, text.matches("<C>;\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d;" + MAC + ";" + c[2] + ";</C>"));
            // The formatted text must parse back with a body that still matches the same pattern.
            Message back = format.parse(text);
            assertTrue(back.getBody(), back.getBody().matches((String) c[2]));
            // Outgoing commands parse with direction S.
            assertEquals(Message.Direction.S, back.getDirection());
        }
    }
}
